/*
 * Serves a vector of UserObject rows to a Swing JTable with three read-only name columns and one
 * editable Delete column. The column class is taken from the first row's values, so the Delete
 * column reports Boolean and JTable draws it as a checkbox; an edit there reaches setValueAt,
 * which flips that row's flag.
 */
package model;

import taldadex.UserObject;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class UserTableModel extends AbstractTableModel{
    private Vector<UserObject> data = new Vector<UserObject>();
    private UserObject rowData = new UserObject("","","",false);
    private static String column[] = {"Username","First name", "Last name", "Delete"};

    public UserTableModel(){
        super();
        data.add(rowData);
    }
    /**
     * Needs at least one row: with an empty vector elementAt(0) throws.
     */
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
        UserObject rowObj = data.elementAt(row);
        switch (col){
            case 0:
                return rowObj.getUser();
            case 1:
                return rowObj.getFirstname();
            case 2:
                return rowObj.getLastname();
            case 3:
                return rowObj.getFlag();
            default:
                return "";
        }
    }
    //Only the Delete column is editable.
    public boolean isCellEditable(int row, int col){
        if (col<=2) return false;
        else return true;
    }
    public String getColumnName(int col){
        return column[col];
    }
    public Vector<UserObject> getDataVector(){
        return data;
    }
    public void setDataVector(Vector<UserObject> data){
        this.data = data;
    }

    /**
     * The passed value is ignored and the flag is inverted, so a row with flag false becomes true
     * whatever value arrives; removing and reinserting at the same index keeps the row order.
     */
    public void setValueAt(Object value, int row, int col){
       if(col!=3){
           return;
       }
       UserObject rowObj = data.elementAt(row);
       data.removeElementAt(row);
       rowObj.setFlag(!rowObj.getFlag());
       data.insertElementAt(rowObj,row);
       
    }
}
