/*
 * Shows one page of IP address rows, for a site search or for a subnet, in a single-selection
 * JTable placed into a shared panel obtained from ControllerFactory. showSearch and showTable both
 * start from the address list cached in ControllerFactory. Only when that cache is null do they
 * load the list through MsAccess and store it there. They then copy at most 100 rows of the
 * requested page into IPTableModel. Selecting a row rebuilds an IPObject from the model's seven
 * columns and hands it to ControllerFactory. The overridden renderer stripes unselected rows and
 * highlights the selected one.
 */
package gui;

import controller.ControllerFactory;

import db.MsAccess;

import taldadex.IPObject;
import taldadex.SiteObject;
import taldadex.SubnetObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import model.IPTableModel;

public class IpAddressTable extends javax.swing.JPanel implements ActionListener {

    private javax.swing.JTable table;
    private javax.swing.JCheckBox rowCheck;
    private javax.swing.JCheckBox columnCheck;
    private javax.swing.JCheckBox cellCheck;
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JTextArea output;
    /**
     * Panel held by ControllerFactory under TABLE_PANEL; every show call empties it and adds a
     * fresh scroll pane, so the table is drawn there rather than into this panel itself.
     */
    JPanel tablePanel = null;
    IPTableModel tableModel;
    JScrollPane scrollPane;


    public IpAddressTable() {

        tablePanel = ControllerFactory.getPanel(ControllerFactory.TABLE_PANEL);
        tableModel = new IPTableModel();
        // prepareRenderer colours by row index and selection only: unselected even rows (0, 2,
        // ...) are white, unselected odd rows (1, 3, ...) light green, and every cell of a
        // selected row pink.
        table = new JTable(tableModel) {

            public Component prepareRenderer(TableCellRenderer r, int rowIndex, int columnIndex) {

                Component c = super.prepareRenderer(r, rowIndex, columnIndex);
                if (!isRowSelected(rowIndex)) {
                    if (rowIndex % 2 == 0) {
                        c.setBackground(Color.WHITE);
                    } else {

                        Color lightGreen = new Color(204, 255, 204);
                        c.setBackground(lightGreen);
                    }
                } else {
                    Color lightPink = new Color(255, 51, 102);
                    c.setBackground(lightPink);
                }
                return c;
            }
        };
        // Each selection change goes to RowListener, which publishes the chosen row as the current
        // IPObject.
        table.getSelectionModel().addListSelectionListener(new RowListener());

    }

    /**
     * <code>ListSelectionListener</code> implementation for table rows
     */
    private class RowListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent event) {

            int row = table.getSelectedRow();

            // selection was cleared, nothing to read
            if (row < 0) {
                return;
            }

            // Reads columns 0 to 6 from the model, not the view, so IpIndex, SiteID and SubnetID
            // are still readable after the show methods remove them from the column model. Columns
            // 0 to 2 must hold integer text or parseInt throws. Column 3 must be a String and goes
            // through Conversion.s2a then Conversion.a2n. Columns 4 to 6 become strings by
            // concatenation, so a null cell yields "null".
            IPObject ipObj = new IPObject(Integer.parseInt(table.getModel().getValueAt(row, 0).toString()), Integer.parseInt(table.getModel().getValueAt(row, 1).toString()), Integer.parseInt(table.getModel().getValueAt(row, 2).toString()), Conversion.a2n(Conversion.s2a((String) table.getModel().getValueAt(row, 3))), table.getModel().getValueAt(row, 4) + "", table.getModel().getValueAt(row, 5) + "", table.getModel().getValueAt(row, 6) + "");
            ControllerFactory.setIPObject(ipObj);
        }
    }

    public void showSearch(Connection con,SiteObject siteObj, String searchBy, String criteria, int page) {
        
        // The panel is cleared and sized before the null check, so a null site leaves it empty.
        tablePanel.removeAll();
        tablePanel.setLayout(new GridLayout(1, 1));
        tablePanel.setMaximumSize(new Dimension(300, 300));
        tablePanel.setPreferredSize(new Dimension(300, 300));

        if(siteObj==null)
        {
            return;
        }

        // A non-null cached list is reused as it is, so searchBy and criteria only take effect
        // when the cache has been set back to null.
        Vector<IPObject> ipAdd = ControllerFactory.getTableData();
        Vector<IPObject> tableRows = new Vector<IPObject>();

        if (ipAdd == null) {

            MsAccess msAccess = new MsAccess(con);
            ipAdd = msAccess.getSearchAddress(siteObj.getSiteID(), searchBy, criteria);
            ControllerFactory.setTableData(ipAdd);
        }

        // Picks the half-open row range [start, run) for the page, with 100 rows per page, pages
        // counted from 1, and page 0 treated as the first page. With 250 total rows, page 0 gives
        // rows 0 to 99 and page 2 gives rows 100 to 199. For page 3, 300 is greater than 250, so
        // it gives rows 200 to 249. elementAt throws if getTotalRow is larger than the list.
        int run = 0;
        int start = 0;

        if (page == 0 && ControllerFactory.getTotalRow() < 100) {

            run = ControllerFactory.getTotalRow();
            start = 0;
        } else if (page == 0 && ControllerFactory.getTotalRow() >= 100) {

            run = 100;
            start = 0;
        } else if (page * 100 > ControllerFactory.getTotalRow()) {

            run = ControllerFactory.getTotalRow();
            start = (page - 1) * 100;
        } else {
            run = page * 100;
            start = (page - 1) * 100;
        }

        for (int i = start; i < run; i++) {

            tableRows.add(ipAdd.elementAt(i));
        }

        tableModel.setDataVector(tableRows);

        table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        table.getColumn("IP Address").setMaxWidth(120);
        table.getColumn("IP Address").setPreferredWidth(120);
        table.getColumn("IP Address").setResizable(false);

        table.setRowHeight(18);
        table.setRowSelectionAllowed(true);
        // Removing columns from the column model hides them from view only; the model keeps them
        // for RowListener. getColumn throws IllegalArgumentException when a named column is not in
        // the view.
        table.getColumnModel().removeColumn(table.getColumn("IpIndex"));
        table.getColumnModel().removeColumn(table.getColumn("SiteID"));
        table.getColumnModel().removeColumn(table.getColumn("SubnetID"));

        table.setPreferredScrollableViewportSize(new Dimension(500, 70));

        table.setVisible(true);
        // A new scroll pane wraps the same table each call; the previous one was dropped by
        // removeAll above.
        scrollPane = new javax.swing.JScrollPane(table);
        scrollPane.setVisible(true);
        tablePanel.add(scrollPane);
    }

    public void showTable(Connection con, SubnetObject subnetObj,  int page) {

        tablePanel.removeAll();
        tablePanel.setLayout(new GridLayout(1, 1));
        tablePanel.setMaximumSize(new Dimension(300, 300));
        tablePanel.setPreferredSize(new Dimension(300, 300));

        Vector<IPObject> ipAdd = ControllerFactory.getTableData();
        Vector<IPObject> tableRows = new Vector<IPObject>();

        // Nothing is shown for a missing subnet or one whose getChild() is 1, and by this point
        // the panel has already been emptied.
        if (subnetObj == null || subnetObj.getChild() == 1) {
            return;
        }
        if (ipAdd == null) {
            
            MsAccess msAccess = new MsAccess(con);
            // Here the list is keyed by the subnet's site and subnet IDs rather than by search
            // terms; either way it is cached for later page changes.
            ipAdd = msAccess.getIpAddress(subnetObj.getSiteID(), subnetObj.getSubnetID());
            ControllerFactory.setTableData(ipAdd);
        }

        int run = 0;
        int start = 0;

        if (page == 0 && ControllerFactory.getTotalRow() < 100) {

            run = ControllerFactory.getTotalRow();
            start = 0;
        } else if (page == 0 && ControllerFactory.getTotalRow() >= 100) {

            run = 100;
            start = 0;
        } else if (page * 100 > ControllerFactory.getTotalRow()) {

            run = ControllerFactory.getTotalRow();
            start = (page - 1) * 100;
        } else {
            run = page * 100;
            start = (page - 1) * 100;
        }

        for (int i = start; i < run; i++) {

            tableRows.add(ipAdd.elementAt(i));
        }

        tableModel.setDataVector(tableRows);

        table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        table.getColumn("IP Address").setMaxWidth(120);
        table.getColumn("IP Address").setPreferredWidth(120);
        table.getColumn("IP Address").setResizable(false);

        table.setRowHeight(18);
        table.setRowSelectionAllowed(true);
        table.getColumnModel().removeColumn(table.getColumn("IpIndex"));
        table.getColumnModel().removeColumn(table.getColumn("SiteID"));
        table.getColumnModel().removeColumn(table.getColumn("SubnetID"));

        table.setPreferredScrollableViewportSize(new Dimension(500, 70));

        table.setVisible(true);
        scrollPane = new javax.swing.JScrollPane(table);
        scrollPane.setVisible(true);
        tablePanel.add(scrollPane);
    }

    public void actionPerformed(ActionEvent event) {
    }
}
