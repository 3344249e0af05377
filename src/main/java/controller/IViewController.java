/*
 * Contract for a view controller: give its panel, display it, edit records or rows, export,
 * refresh and page, with most calls returning a boolean.
 */
package controller;

import javax.swing.JPanel;

public interface IViewController {
    
    public JPanel getView();
    
    public void display();
    
    public void display(int page, String info);
    
    public boolean add();
    
    public boolean delete();
    
    public boolean export();
    
    public boolean modify();
    
    public boolean refresh();
    
    public boolean page(String command);
    
    public boolean addRow(Object row);
    
    public boolean modifyRow(Object row);
   
}
