/*
 * Serves a vector of IPLog entries to a Swing JTable as three read-only string columns (date,
 * activity and log text), with getValueAt mapping each column index to one IPLog getter. The
 * constructor seeds one row; getDataVector exposes the live vector and setDataVector replaces it.
 */
package model;

import taldadex.IPLog;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class LogTableModel extends AbstractTableModel{
    private Vector<IPLog> data = new Vector<IPLog>();
    private IPLog rowData = new IPLog("test", "test","test");
    private static String column[] = {"Date","Activity","Description"};

    public LogTableModel(){
        super();
        data.add(rowData);
    }
    public Class getColumnClass(int col){
        return String.class;
    }
    public int getRowCount(){
        return data.size();
    }
    public int getColumnCount(){
        return column.length;
    }
    public Object getValueAt(int row, int col){
        IPLog rowObj = data.elementAt(row);
        switch (col){
            case 0:
                return rowObj.getDate();
            case 1:
                return rowObj.getActivity();
            case 2:
                return rowObj.getLog();
            default:
                return "";
        }
    }
    //Cells are never editable.
    public boolean isCellEditable(int row, int col){
        return false;
    }
    public String getColumnName(int col){
        return column[col];
    }
    public Vector<IPLog> getDataVector(){
        return data;
    }
    /**
     * Swaps the reference only; no listener is notified, and later getValueAt calls read the new
     * vector.
     */
    public void setDataVector(Vector<IPLog> data){
        this.data = data;
    }
}
