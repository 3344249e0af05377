/*
 * Serves a vector of IPObject records to a Swing JTable as seven read-only columns: getValueAt
 * maps each column index to one IPObject getter, and the table sizes itself from the vector and
 * the static header array. Callers share the vector through getDataVector or swap it with
 * setDataVector.
 */
package model;

import gui.Conversion;

import taldadex.IPObject;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class IPTableModel extends AbstractTableModel{
    private Vector<IPObject> data = new Vector<IPObject>();
    /**
     * Added by the constructor, so a fresh model shows one row until the vector is replaced.
     */
    private IPObject rowData = new IPObject(100,100,100L,"test", "test", "test");
    private static String column[] = {"IpIndex","SiteID", "SubnetID", "IP Address", "Host Name",
                               "Location", "Description"};
    public IPTableModel(){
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
        IPObject rowObj = data.elementAt(row);
        switch (col){
            case 0:
                return rowObj.getIpIndex();
            case 1:
                return rowObj.getSiteID();
            case 2:
                 return rowObj.getSubnetID();
            case 3:
                // Column 3 shows the stored long after Conversion.n2a and then Conversion.a2s, not
                // the raw number.
                return Conversion.a2s(Conversion.n2a(rowObj.getIpAddress()));
            case 4:
                return rowObj.getHostname();
            case 5:
                return rowObj.getLocation();
            case 6:
                return rowObj.getDescription();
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
    /**
     * Returns the live vector itself, so the caller's additions and removals change what the table
     * shows.
     */
    public Vector<IPObject> getDataVector(){
        return data;
    }
    public void setDataVector(Vector<IPObject> data){
        this.data = data;
    }
}
