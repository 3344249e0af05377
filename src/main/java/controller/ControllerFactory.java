/*
 * Holds the application's shared UI state in static fields and opens its modal dialogs from that
 * state. The view registers panels, paging buttons, the page label and the database connection
 * through setters, and the selection setters record the chosen site, supernet, subnet and IP
 * address for the display methods to read back. The dialog methods show an error message instead
 * of a dialog when an action needs a selection that is missing; otherwise they center the dialog
 * on the main frame. display and displaySearchAction rebuild a tree or the IP table, then set the
 * paging buttons and label from currentPage and page. Every panel, button and the label must
 * therefore be registered before these run.
 */
package controller;

import gui.DeleteUser;
import gui.ExportDialog;
import gui.IPDialog;
import gui.IpAddressTable;
import gui.LicenseDialog;
import gui.LogDialog;
import gui.SiteDialog;
import gui.SubnetDialog;
import gui.SubnetworkTree;
import gui.SuperNetDialog;
import gui.SupernetworkTree;
import gui.TermOfUseDialog;
import gui.UserDetailDialog;
import gui.VLANDialog;

import taldadex.IPObject;
import taldadex.TaldadexApp;
import taldadex.TaldadexView;
import taldadex.SiteObject;
import taldadex.SubnetObject;
import taldadex.SuperNetObject;
import taldadex.UserObject;

import java.sql.Connection;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * All members are static, so one shared state serves the whole application and no instance is ever
 * needed.
 */
public class ControllerFactory 
{
    /**
     * Host panels for the supernet tree, subnet tree, IP table and text area, stored by setPanel
     * and repainted by display.
     */
    private static JPanel supernetworkPanel;
    private static JPanel subnetworkPanel;
    private static JPanel tablePanel;
    private static JPanel textPanel;
    
   
    /**
     * Keys for setPanel and getPanel; setPanel ignores any other value and getPanel returns null
     * for it.
     */
    public static int SUPER_PANEL = 0;
    public static int SUB_PANEL = 1;
    public static int TABLE_PANEL = 2;
    public static int TEXT_PANEL = 3;
    
// supernet and subnets    
    private static int superNetID=-1;
    private static int superMask=-1;
    private static int subnetID=-1;
    private static int subnetMask=-1;
    
    private static TaldadexView taldadexView = null;
    /**
     * Current selections; null means nothing is selected, which the dialog methods check before
     * opening a dialog that needs one.
     */
    private static SuperNetObject superNetObject = null;
    private static SubnetObject subnetObject = null;
    private static SiteObject siteObject = null;
    private static IPObject ipObject = null;
    /**
     * Pending search as {text, criteria}, or null when there is none; displaySearchAction runs it
     * once and then clears it.
     */
    private static String[] search = null;
    
    /**
     * Total page count used by display for the label and the next and last buttons; it can differ
     * from getNumOfPage after setNumOfPage or setIPObject.
     */
    private static int page = 0;
    /**
     * One-based page being shown; it is 0 after setIPObject.
     */
    private static int currentPage = 0;
    private static JLabel pageLabel = null;
    /**
     * Rows of the current IP table; while this is null, displayExportAction refuses to open.
     */
    private static Vector<IPObject> dataTable = null;
    
    /**
     * Shared connection handed to every dialog that reads the database; it must be set with
     * setConnection before such a dialog opens.
     */
    private static Connection con;
    
    /**
     * Paging buttons registered by setButton with indexes 0 to 3; display and displaySearchAction
     * enable and disable them without a null check.
     */
    private static JButton firstB=null;
    private static JButton previousB=null;
    private static JButton nextB = null;
    private static JButton lastB = null;
    
    /**
     * Starts at 1, so getNumOfPage gives one page before any count is set.
     */
    private static int totalRow=1;
    
    /**
     * Current user; only the names root and admin pass the checks in displayAdminAction and
     * displayDeleteUser, and the starting user is named root.
     */
    private static UserObject userObj = new UserObject("root", "PASSWORD_PLACEHOLDER");
    
    public static void setView(TaldadexView view)
    {
        ControllerFactory.taldadexView = view;
    }
    
    public static void setPanel(int panel, JPanel view)
    {
        if(panel == ControllerFactory.SUPER_PANEL)
            ControllerFactory.supernetworkPanel = view;
        else if (panel == ControllerFactory.SUB_PANEL)
            ControllerFactory.subnetworkPanel = view;
        else if (panel == ControllerFactory.TABLE_PANEL)
            ControllerFactory.tablePanel = view;
        else if(panel == ControllerFactory.TEXT_PANEL)
            ControllerFactory.textPanel = view;
    }
    
    public static void setConnection(Connection conid)
    {
        ControllerFactory.con = conid;
    }
    
    public static JPanel getPanel(int panel)
    {
        if(panel == ControllerFactory.SUPER_PANEL)
            return ControllerFactory.supernetworkPanel;
        else if (panel == ControllerFactory.SUB_PANEL)
            return ControllerFactory.subnetworkPanel;
        else if (panel == ControllerFactory.TABLE_PANEL)
            return ControllerFactory.tablePanel;
        else if(panel == ControllerFactory.TEXT_PANEL)
            return ControllerFactory.textPanel;
        else return null;
    }
    
    public static void setSuperID(int superID)
    {
        ControllerFactory.superNetID = superID;
    }
    
    public static void setSuperMask(int  supermask)
    {
        ControllerFactory.superMask = supermask;
    }
    
    public static void setSubnetID(int subnetID)
    {
        ControllerFactory.subnetID = subnetID;
    }
    
    public static void setSubnetMask(int subnetMask)
    {
        ControllerFactory.subnetMask = subnetMask;
    }
    
    public static void setSuperNetObject(SuperNetObject obj)
    {
        ControllerFactory.superNetObject = obj;
    }
    
    public static void setSubnetObject(SubnetObject obj)
    {
        ControllerFactory.subnetObject = obj;
    }
    
    public static void setSiteObject(SiteObject sObj)
    {
        ControllerFactory.siteObject = sObj;
    }
    
    public static void setTotalRow(int total)
    {
        ControllerFactory.totalRow = total;
        // A new row count always restarts at the first page. Example: 0 rows give ceil(0.0) = 0,
        // which is raised to 1 page; 101 rows give 2.
        ControllerFactory.currentPage = 1;
        // pages of 100 rows, the last one part full; at least one page
        ControllerFactory.page = Math.max(1, (int)Math.ceil(totalRow/100.0));
    }
    
    public static int getTotalRow()
    {
        return ControllerFactory.totalRow;
    }
    
    public static void setIPObject(IPObject ipObj)
    {
        // Selecting an IP address zeroes both counters and shows "Page: 0 of 0", so pageLabel must
        // already be set by setPageLabel.
        ControllerFactory.page = 0;
        ControllerFactory.currentPage = 0;
        ControllerFactory.pageLabel.setText("Page: "+currentPage+" of "+page);
        ControllerFactory.ipObject = ipObj;
    }
    
    public static SiteObject getSiteObject()
    {
        return ControllerFactory.siteObject;
    }
    
    public static SubnetObject getSubnetObject()
    {
        return ControllerFactory.subnetObject;
    }
    
    public static void setSearchCriteria(String str, String criteria)
    {
        // Each call replaces any pending search with a fresh two-element array.
        ControllerFactory.search = new String[2];
        ControllerFactory.search[0] = str;
        ControllerFactory.search[1] = criteria;
    }
    
    
    
    public static String[] getSearchCriteria()
    {
        return ControllerFactory.search;
    }
    
    /**
     * Changes only the stored count that display shows; getNumOfPage still derives its count from
     * totalRow.
     */
    public static void setNumOfPage(int newPage)
    {
        ControllerFactory.page = newPage;
    }
    
    public static void setCurrentPage(int newPage)
    {
        ControllerFactory.currentPage = newPage;
    }
    
    /**
     * Derived from totalRow rather than read from the stored page count. For example, 250 rows
     * give ceil(2.5) = 3 pages and 200 rows give 2. The stored count can therefore differ after
     * setNumOfPage.
     */
    public static int getNumOfPage()
    {
        return Math.max(1, (int)Math.ceil(totalRow/100.0));
    }
    
    public static int getCurrentPage()
    {
        return ControllerFactory.currentPage;
    }
    
    public static void setPageLabel(JLabel pageLab)
    {
        ControllerFactory.pageLabel = pageLab;
    }
    
    /**
     * The argument is ignored; the label stored by setPageLabel is returned.
     */
    public static JLabel getPageLabel(JLabel pageLab)
    {
        return ControllerFactory.pageLabel;
    }
    
    /**
     * Index 0 is first, 1 previous, 2 next and 3 last; any other value changes nothing.
     */
    public static void setButton(int b, JButton button)
    {
        if(b == 0)
            ControllerFactory.firstB = button;
        if(b == 1)
            ControllerFactory.previousB = button;
        if(b == 2)
            ControllerFactory.nextB = button;
        if(b == 3)
            ControllerFactory.lastB = button;
    }
    
    public static void setTableData(Vector<IPObject> data)
    {
        ControllerFactory.dataTable = data;
    }
    
    public static Vector<IPObject> getTableData()
    {
        return ControllerFactory.dataTable;
    }
    
    public static void setUserObject(UserObject obj)
    {
        ControllerFactory.userObj = obj;
    }
    
    public static UserObject getUserObject()
    {
        return ControllerFactory.userObj;
    }
    
    public static void displaySiteAction(int action)
    {
        //check if user selected a site
        if(action == 0 && ControllerFactory.siteObject == null)
        {
            JOptionPane.showMessageDialog(null, "Select a site to proceed.", "Error",  JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        if(action == -1 && ControllerFactory.siteObject == null)
        {
            JOptionPane.showMessageDialog(null, "Select a site to proceed.", "Error",  JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        //if everything ok, display site dialog
        JFrame mainFrame = TaldadexApp.getApplication().getMainFrame();
        // Modal dialog on the shared connection, centered on the main frame before it is shown.
        SiteDialog sDialog = new SiteDialog(mainFrame, true, ControllerFactory.con, siteObject, action);
        sDialog.setLocationRelativeTo(mainFrame);
        TaldadexApp.getApplication().show(sDialog);
    }
    
    public static void displaySuperNetAction(int action)
    {
        // Same guard as displaySiteAction, applied to the supernet selection.
        if(action == 0 && ControllerFactory.superNetObject == null)
        {
            JOptionPane.showMessageDialog(null, "Select a supernet to proceed.", "Error",  JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        if(action == -1 && ControllerFactory.superNetObject == null)
        {
            JOptionPane.showMessageDialog(null, "Select a supernet to proceed.", "Error",  JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        //if everything ok, display supernet dialog
        JFrame mainFrame = TaldadexApp.getApplication().getMainFrame();
        SuperNetDialog sDialog = new SuperNetDialog(mainFrame, true, ControllerFactory.con,ControllerFactory.superNetObject, action);
        sDialog.setLocationRelativeTo(mainFrame);
        TaldadexApp.getApplication().show(sDialog);
    }
    
    public static void displaySubnetAction(int action)
    {
        // Same guard again, applied to the subnet selection.
        if(action == 0 && ControllerFactory.subnetObject == null)
        {
            JOptionPane.showMessageDialog(null, "Select a subnet to proceed.", "Error",  JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        if(action == -1 && ControllerFactory.subnetObject == null)
        {
            JOptionPane.showMessageDialog(null, "Select a subnet to proceed.", "Error",  JOptionPane.ERROR_MESSAGE);
            return;
        }
         
        //if everything ok, display subnet dialog
        JFrame mainFrame = TaldadexApp.getApplication().getMainFrame();
        SubnetDialog sDialog = new SubnetDialog(mainFrame, true, ControllerFactory.con, ControllerFactory.subnetObject, action);
        sDialog.setLocationRelativeTo(mainFrame);
        TaldadexApp.getApplication().show(sDialog);
    }
    
    public static void displayIPAction(int action)
    {
        // Unlike the other selection guards, this one checks actions -1 and 1; action 0 opens the
        // dialog even with no IP address selected.
        if(action == -1 && ControllerFactory.ipObject == null)
        {
            JOptionPane.showMessageDialog(null, "Select an IP address to proceed.", "Error",  JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        if(action == 1 && ControllerFactory.ipObject == null)
        {
            JOptionPane.showMessageDialog(null, "Select an IP address to proceed.", "Error",  JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        JFrame mainFrame = TaldadexApp.getApplication().getMainFrame();
        IPDialog ipDialog = new IPDialog(mainFrame, true, ControllerFactory.con, ControllerFactory.ipObject, action);
        ipDialog.setLocationRelativeTo(mainFrame);
        TaldadexApp.getApplication().show(ipDialog);
    }

    public static void displayExportAction()
    {
        // Export needs loaded table rows. When dataTable is null, this check answers for a subnet
        // whose getChild() is 1 and the next one answers for every other case, with nearly the
        // same message; once rows are loaded, the dialog opens for subnetObject, which may still
        // be null.
        if(ControllerFactory.subnetObject != null && ControllerFactory.subnetObject.getChild() == 1 && ControllerFactory.dataTable==null)
        {
            JOptionPane.showMessageDialog(null, "Select an end subnet to proceed!", "Error",  JOptionPane.ERROR_MESSAGE);
            return;
        }

        if(ControllerFactory.dataTable == null)
        {
            JOptionPane.showMessageDialog(null, "Select an end subnet to proceed.", "Error",  JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        JFrame mainFrame = TaldadexApp.getApplication().getMainFrame();
        ExportDialog exportDialog = new ExportDialog(mainFrame, true, ControllerFactory.con, ControllerFactory.subnetObject);
        exportDialog.setLocationRelativeTo(mainFrame);
        TaldadexApp.getApplication().show(exportDialog);
    }
    
    public static void displayAdminAction(int command)
    {
        // Only command 1 is restricted to root or admin; any other command opens the dialog for
        // every user.
        if(!userObj.getUser().equals("root") && !userObj.getUser().equals("admin") && command == 1)
        {
            JOptionPane.showMessageDialog(null, "You are not authorized to add a new user! Please login as admin", "Warning", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        JFrame mainFrame = TaldadexApp.getApplication().getMainFrame();
        UserDetailDialog userDetailDialog = new UserDetailDialog(mainFrame, true, ControllerFactory.con, command);
        userDetailDialog.setLocationRelativeTo(mainFrame);
        TaldadexApp.getApplication().show(userDetailDialog);
    }
    
    public static void displayDeleteUser()
    {
        // Every call is restricted to the root or admin user.
        if(!userObj.getUser().equals("root") && !userObj.getUser().equals("admin"))
        {
            JOptionPane.showMessageDialog(null, "You are not authorized to delete a user! Please login as admin", "Warning", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        JFrame mainFrame = TaldadexApp.getApplication().getMainFrame();
        DeleteUser deleteUser = new DeleteUser(mainFrame, true, ControllerFactory.con);
        // The user table is filled before the dialog is positioned and shown.
        deleteUser.showTable();
        deleteUser.setLocationRelativeTo(mainFrame);
        TaldadexApp.getApplication().show(deleteUser);
    }
    
    public static void displayLicenseAction()
    {
        JFrame mainFrame = TaldadexApp.getApplication().getMainFrame();
        LicenseDialog licDialog = new LicenseDialog(mainFrame, true);
        licDialog.setLocationRelativeTo(mainFrame);
        TaldadexApp.getApplication().show(licDialog);
    }
    
    public static void displayTermOfUseAction()
    {
        JFrame mainFrame = TaldadexApp.getApplication().getMainFrame();
        TermOfUseDialog touDialog = new TermOfUseDialog(mainFrame, true);
        touDialog.setLocationRelativeTo(mainFrame);
        TaldadexApp.getApplication().show(touDialog);
    }
    
    public static void displayLogAction()
    {
        JFrame mainFrame = TaldadexApp.getApplication().getMainFrame();
        LogDialog logDialog = new LogDialog(mainFrame, true, ControllerFactory.con);
        // The log table is filled before the dialog is shown.
        logDialog.showTable();
        logDialog.setLocationRelativeTo(mainFrame);
        TaldadexApp.getApplication().show(logDialog);
    }
    
    public static void displayVlanAction()
    {
        JFrame mainFrame = TaldadexApp.getApplication().getMainFrame();
        VLANDialog vlanDialog = new VLANDialog(mainFrame, true, ControllerFactory.con);
        vlanDialog.setLocationRelativeTo(mainFrame);
        TaldadexApp.getApplication().show(vlanDialog);
    }
    
    
    /**
     * panel picks the view to rebuild: SuperNet, Subnet or IpAddress. Any other name rebuilds
     * nothing but still resets the paging buttons and label, and panel must not be null because
     * equals is called on it.
     */
    public static void display(String panel)
    {
        if(panel.equals("SuperNet"))
        {
            SupernetworkTree superTree = new SupernetworkTree();
            superTree.showSuperNetTree();
            ControllerFactory.supernetworkPanel.repaint();
            ControllerFactory.supernetworkPanel.revalidate();
            
        }
        else if(panel.equals("Subnet"))
        {
            SubnetworkTree subTree = new SubnetworkTree();
            // The subnet tree is built for the currently selected supernet.
            subTree.showSubnetTree(ControllerFactory.superNetObject);
            
            ControllerFactory.subnetworkPanel.repaint();
            ControllerFactory.subnetworkPanel.revalidate();
        }
            
        else if(panel.equals("IpAddress"))
        {
            IpAddressTable ipAddress = new IpAddressTable();
            
            // Loads the selected subnet's rows for currentPage into the table.
            ipAddress.showTable(con, ControllerFactory.subnetObject, ControllerFactory.currentPage);
            ControllerFactory.tablePanel.repaint();
            ControllerFactory.tablePanel.revalidate();
        } 
        
        // Example after setTotalRow(250): with currentPage 1 and page 3, first and previous are
        // disabled and next and last are enabled; on page 3 it is the reverse.
        if(ControllerFactory.currentPage<=1)
        {
            firstB.setEnabled(false);
            previousB.setEnabled(false);
        }
        else
        {
            firstB.setEnabled(true);
            previousB.setEnabled(true);
        }
        
        // Next and last turn off only on an exact match, so after setIPObject, at 0 of 0, all four
        // buttons end up disabled.
        if(ControllerFactory.currentPage==ControllerFactory.page)
        {
            nextB.setEnabled(false);
            lastB.setEnabled(false);
        }
        else
        {
            nextB.setEnabled(true);
            lastB.setEnabled(true);
        }
        
        ControllerFactory.pageLabel.setText("Page: "+ControllerFactory.currentPage+" of "+ControllerFactory.page);
    }
    
    public static void displaySearchAction()
    {
        // Nothing happens without a pending search from setSearchCriteria.
        if(ControllerFactory.search == null)
            return;
        
        // Clearing the rows makes displayExportAction refuse until new table data is set.
        ControllerFactory.dataTable = null;
        IpAddressTable ipAddress = new IpAddressTable();
        // The search runs within the selected site, using the stored text and criteria, for
        // currentPage.
        ipAddress.showSearch(con, ControllerFactory.siteObject, search[0], search[1], ControllerFactory.currentPage);
        ControllerFactory.pageLabel.setText("Page: "+ControllerFactory.currentPage+" of "+ControllerFactory.page);
        ControllerFactory.tablePanel.repaint();
        ControllerFactory.tablePanel.revalidate();
        if(ControllerFactory.currentPage<=1)
        {
            firstB.setEnabled(false);
            previousB.setEnabled(false);
        }
        else
        {
            firstB.setEnabled(true);
            previousB.setEnabled(true);
        }
        
        if(ControllerFactory.currentPage==ControllerFactory.page)
        {
            nextB.setEnabled(false);
            lastB.setEnabled(false);
        }
        else
        {
            nextB.setEnabled(true);
            lastB.setEnabled(true);
        }
        
        // The search is consumed, so a repeated call does nothing until setSearchCriteria runs
        // again; each page of results needs the criteria set before the call.
        ControllerFactory.search = null;
        
    }
   
}
