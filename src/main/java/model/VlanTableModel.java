/*
 * Serves a vector of VLANObject rows to a Swing JTable as four read-only string columns: VLAN ID,
 * name, subnet text and description. getValueAt turns the numeric ID into text, and getColumnClass
 * reads row 0 to pick each column's class, so the vector must hold a row.
 */
package model;

import taldadex.VLANObject;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class VlanTableModel extends AbstractTableModel{
    private Vector<VLANObject> data = new Vector<VLANObject>();
    private VLANObject rowData = new VLANObject(0,"","","");
    private static String column[] = {"VLAN ID","Vlan Name", "Subnet","Description"};

    public VlanTableModel(){
        super();
        data.add(rowData);
    }
    public Class getColumnClass(int col){
        return getValueAt(0,col).getClass();
    }
    public int getRowCount(){
        return data.size();
    }
    public int getColumnCount(){
        return column.length;
    }
    public Object getValueAt(int row, int col){
        VLANObject rowObj = data.elementAt(row);
        switch (col){
            // An ID of 10000 shows as "-"; any other ID is concatenated with "" into its decimal
            // text, e.g. 20 becomes "20".
            case 0:if (rowObj.getVlanID()==10000 ) return "-";
                   else return rowObj.getVlanID() + "";
            case 1:
                return rowObj.getVlanName();
            case 2:
                return  rowObj.getSubnet();
            case 3:
                return  rowObj.getDescription();
                
            default:
                return "";
        }
    }
    public boolean isCellEditable(int row, int col){
        return false;
    }

    public String getColumnName(int col){
        return column[col];
    }
    /**
     * Returns the live vector; changes made by the caller show in the table.
     */
    public Vector<VLANObject> getDataVector(){
        return data;
    }
    public void setDataVector(Vector<VLANObject> data){
        this.data = data;
    }
}
