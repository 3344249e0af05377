/*
 * Shows a table of the VLAN rows stored for the site currently picked in ControllerFactory, loaded
 * once through MsAccess.getVlans while the dialog is built. With no site picked, an error message
 * appears first and the dialog still opens, with an empty table and an empty site name in its
 * border title. The rows are not reloaded while the dialog stays open.
 */
package gui;

import controller.ControllerFactory;

import db.MsAccess;

import model.VlanTableModel;

import taldadex.SiteObject;
import taldadex.TaldadexApp;
import taldadex.VLANObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Lists the VLANs of the picked site.
 */
public class VLANDialog extends JDialog implements ActionListener {

    Connection con;
    /**
     * The model is created with the field, before the constructor body runs, so its data can be
     * set before initComponents gives it to the JTable.
     */
    VlanTableModel tableModel = new VlanTableModel();

    public VLANDialog(java.awt.Frame parent, boolean modal, Connection con) {
        super(parent, modal);
        this.con = con;
        SiteObject siteObj = ControllerFactory.getSiteObject();
        // The message box is shown before this dialog is even laid out; the dialog is then built
        // with no rows.
        if (siteObj == null) {
            JOptionPane.showMessageDialog(null, "Select a site to proceed.", "Error", JOptionPane.ERROR_MESSAGE);
            tableModel.setDataVector(new Vector<VLANObject>());
        } else {
            tableModel.setDataVector(new MsAccess(con).getVlans(siteObj.getSiteID()));
        }
        // With no site, the border title is formatted with an empty site name.
        initComponents(siteObj == null ? "" : siteObj.getSite());
        closeButton.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        this.dispose();
    }

    private void initComponents(String site) {
        vlanPanel = new JPanel(new BorderLayout());
        closeButton = new JButton();
        JTable table = new JTable(tableModel);
        JPanel buttonPanel = new JPanel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        ResourceMap resourceMap = Application.getInstance(TaldadexApp.class).getContext().getResourceMap(VLANDialog.class);
        // This getString call takes an argument and formats the resource text with the site name,
        // so the border names the site whose VLANs are listed.
        vlanPanel.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("vlanPanel.border.title", site), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION)); // NOI18N
        table.setName("vlanTable"); // NOI18N
        // 500 by 200 is only the preferred size of the visible table area; pack() sizes the dialog
        // around it and longer lists scroll.
        table.setPreferredScrollableViewportSize(new Dimension(500, 200));
        vlanPanel.add(new JScrollPane(table));

        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        buttonPanel.add(closeButton);

        getContentPane().add(vlanPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    private JPanel vlanPanel;
    private JButton closeButton;
}
