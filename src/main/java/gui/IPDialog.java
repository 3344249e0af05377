/*
 * Shows one address with its hostname, location and description; the address itself can never be
 * edited. On the main button it builds a new IPObject that keeps the index, site, subnet and
 * address number but has three blank texts. The texts are filled from the fields only when command
 * is 1. The object is written with updateIPAddress, the controller's table data is cleared and the
 * address view is redisplayed. Any command other than 1, such as -1, therefore writes the blanks,
 * clearing the three texts through the same update call.
 */
package gui;

import controller.ControllerFactory;

import db.MsAccess;

import taldadex.IPObject;
import taldadex.TaldadexApp;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Modifies (1) the hostname, location and description of the picked address, or clears them
 * (-1).
 */
public class IPDialog extends JDialog implements ActionListener {

    Connection con;
    /**
     * 1 edits the texts; -1 relabels the button Delete and locks the fields.
     */
    int command;
    IPObject ipObj;

    public IPDialog(java.awt.Frame parent, boolean modal, Connection con, IPObject ipObj, int command) {
        super(parent, modal);
        this.con = con;
        this.ipObj = ipObj;
        this.command = command;
        initComponents();

        // The address is shown but kept read-only in every mode, since the update copies it from
        // ipObj, not from this field.
        ipField.setText(Conversion.n2s(ipObj.getIpAddress()));
        ipField.setEditable(false);
        hostnameField.setText(ipObj.getHostname());
        locationField.setText(ipObj.getLocation());
        descriptionField.setText(ipObj.getDescription());
        // The current values stay visible so the user sees what will be cleared.
        if (command == -1) {
            ipModify.setText("Delete");
            hostnameField.setEditable(false);
            locationField.setEditable(false);
            descriptionField.setEditable(false);
        }
        ipModify.addActionListener(this);
        ipCancel.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == ipModify) {
            // Starts with empty texts, so every path but command 1 stores blanks.
            IPObject job = new IPObject(ipObj.getIpIndex(), ipObj.getSiteID(), ipObj.getSubnetID(), ipObj.getIpAddress(), "", "", "");
            if (command == 1) {
                // Values are trimmed, so spaces alone become an empty text.
                job.setHostname(hostnameField.getText().trim());
                job.setLocation(locationField.getText().trim());
                job.setDescription(descriptionField.getText().trim());
            }
            new MsAccess(con).updateIPAddress(job);
            // The table data is cleared before display, the same order the trees use when the
            // current subnet changes.
            ControllerFactory.setTableData(null);
            ControllerFactory.display("IpAddress");
        }
        // Reached for Cancel as well as after an update, so both buttons close the dialog.
        this.dispose();
    }

    private void initComponents() {
        // Two columns with any number of rows, so each label and its field share a row in the
        // order they are added.
        jPanel1 = new JPanel(new GridLayout(0, 2, 8, 4));
        ipField = new JTextField(15);
        hostnameField = new JTextField(15);
        locationField = new JTextField(15);
        descriptionField = new JTextField(15);
        ipModify = new JButton();
        ipCancel = new JButton();
        JPanel buttonPanel = new JPanel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N
        setResizable(false);

        ResourceMap resourceMap = Application.getInstance(TaldadexApp.class).getContext().getResourceMap(IPDialog.class);
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("jPanel1.border.title"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION)); // NOI18N
        jPanel1.add(new JLabel(resourceMap.getString("jLabel1.text"))); // NOI18N
        ipField.setName("ipField"); // NOI18N
        jPanel1.add(ipField);
        jPanel1.add(new JLabel(resourceMap.getString("jLabel2.text"))); // NOI18N
        hostnameField.setName("hostnameField"); // NOI18N
        jPanel1.add(hostnameField);
        jPanel1.add(new JLabel(resourceMap.getString("jLabel3.text"))); // NOI18N
        locationField.setName("locationField"); // NOI18N
        jPanel1.add(locationField);
        jPanel1.add(new JLabel(resourceMap.getString("jLabel4.text"))); // NOI18N
        descriptionField.setName("descriptionField"); // NOI18N
        jPanel1.add(descriptionField);

        ipModify.setText(resourceMap.getString("ipModify.text")); // NOI18N
        ipModify.setName("ipModify"); // NOI18N
        ipCancel.setText(resourceMap.getString("ipCancel.text")); // NOI18N
        ipCancel.setName("ipCancel"); // NOI18N
        buttonPanel.add(ipModify);
        buttonPanel.add(ipCancel);

        getContentPane().add(jPanel1, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    private JPanel jPanel1;
    private JTextField ipField;
    private JTextField hostnameField;
    private JTextField locationField;
    private JTextField descriptionField;
    private JButton ipModify;
    private JButton ipCancel;
}
