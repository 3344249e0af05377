/*
 * Edits one supernet of a site; the command sets the button text, whether a site can be chosen and
 * which fields are editable. Add fills the site combo from getSites and keeps a name-to-id table
 * to turn the pick back into an id. Modify and delete show the supernet's own site, address, mask
 * and description, with the site locked. On confirm, delete removes the supernet, resets the
 * controller's current supernet, subnet and table, and redraws three views. Add and modify instead
 * check the text, the mask alignment and overlaps through MsAccess before inserting or updating,
 * and redraw only the supernet view. A failed check shows a message and keeps the dialog open.
 */
package gui;

import controller.ControllerFactory;

import db.MsAccess;

import taldadex.SiteObject;
import taldadex.SuperNetObject;
import taldadex.TaldadexApp;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Adds (1), modifies (0) or deletes (-1) a supernet of a site, in the form of SubnetDialog.
 */
public class SuperNetDialog extends JDialog implements ActionListener {

    Connection con;
    /**
     * Overwritten by the constructor before any use.
     */
    int command = 0;
    SuperNetObject superNetObj;

    /**
     * Longest prefix offered in the mask combo; the index of each entry equals MASKSIZE minus
     * its prefix length.
     */
    int MASKSIZE = 30;
    /**
     * One instance shared by the constructor and every later action.
     */
    MsAccess msAccess;
    /**
     * Maps site name to site id; filled only in add mode and read only there. Two sites with the
     * same name keep only the id of the later one.
     */
    Hashtable siteList;
    /**
     * Host counts are whole block sizes, so /30 shows 4; there are 23 entries, /30 down to /8.
     */
    String mask[] = {
        "255.255.255.252 /30 - 4 hosts",
        "255.255.255.248 /29 - 8 hosts",
        "255.255.255.240 /28 - 16 hosts",
        "255.255.255.224 /27 - 32 hosts",
        "255.255.255.192 /26 - 64 hosts",
        "255.255.255.128 /25 - 128 hosts",
        "255.255.255.0 /24 - 256 hosts",
        "255.255.254.0 /23 - 512 hosts",
        "255.255.252.0 /22 - 1k hosts",
        "255.255.248.0 /21 - 2k hosts",
        "255.255.240.0 /20 - 4k hosts",
        "255.255.224.0 /19 - 8k hosts",
        "255.255.192.0 /18 - 16k hosts",
        "255.255.128.0 /17 - 32k hosts",
        "255.255.0.0 /16 - 64k hosts",
        "255.254.0.0 /15 - 128k hosts",
        "255.252.0.0 /14 - 256k hosts",
        "255.248.0.0 /13 - 512k hosts",
        "255.240.0.0 /12 - 1M hosts",
        "255.224.0.0 /11 - 2M hosts",
        "255.192.0.0 /10 - 4M hosts",
        "255.128.0.0 /9 - 8M hosts",
        "255.0.0.0 /8 - 16M hosts"
    };

    public SuperNetDialog(java.awt.Frame parent, boolean modal, Connection con, SuperNetObject superNetObj, int command) {
        super(parent, modal);
        this.con = con;
        this.superNetObj = superNetObj;
        this.command = command;
        msAccess = new MsAccess(con);
        initComponents();

        // Entries go in at their own index, so the index-to-prefix rule holds.
        for (int i = 0; i < mask.length; i++) {
            superNetMaskCombox.insertItemAt(mask[i], i);
        }
        // Starts on /30 until modify mode picks the stored mask.
        superNetMaskCombox.setSelectedIndex(0);

        if (command == 1) {
            superNetAdd.setText("Add");
            siteList = new Hashtable();
            // Placeholder at index 0; confirming while it is still picked is refused.
            siteListCombox.insertItemAt("Select a site...", 0);
            siteListCombox.setSelectedIndex(0);
            // Real sites start at 1, after the placeholder.
            int index = 1;
            for (Object site : msAccess.getSites()) {
                SiteObject sObj = (SiteObject) site;
                siteList.put(sObj.getSite(), sObj.getSiteID());
                siteListCombox.insertItemAt(sObj.getSite(), index++);
            }
        } else {
            SiteObject siteObj = msAccess.getSite(superNetObj.getSite());
            // A site that is not found shows as an empty entry instead of failing.
            siteListCombox.insertItemAt(siteObj == null ? "" : siteObj.getSite(), 0);
            siteListCombox.setSelectedIndex(0);
            siteListCombox.setEnabled(false);
            superNetField.setText(Conversion.n2s(superNetObj.getSupernet()));
            // Size to index, e.g. 256 gives prefix 32 - 8 = 24, then index 30 - 24 = 6, the /24
            // entry; only sizes from 4 to 16777216 fall inside the combo.
            superNetMaskCombox.setSelectedIndex(MASKSIZE - Conversion.size2Bit(superNetObj.getSize()));
            descriptionField.setText(superNetObj.getDescription());
        }
        // A separate test, so add keeps the text set above while modify gets its own.
        if (command == 0) {
            superNetAdd.setText("Modify");
        }
        if (command == -1) {
            superNetAdd.setText("Delete");
            superNetField.setEditable(false);
            superNetMaskCombox.setEnabled(false);
            descriptionField.setEditable(false);
        } else {
            // A single space keeps one line of height for the red recommendation that a failed
            // base check writes later.
            errorMsgLabel.setText(" ");
        }

        superNetAdd.addActionListener(this);
        superNetCancel.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == superNetCancel) {
            this.dispose();
            return;
        }
        // Delete runs no checks; the current supernet, subnet and table are cleared before the
        // views redraw, so none of them still shows the removed supernet.
        if (command == -1) {
            msAccess.deleteSuperNet(superNetObj.getSuperNetID());
            ControllerFactory.setSuperNetObject(null);
            ControllerFactory.setSubnetObject(null);
            ControllerFactory.setTableData(null);
            ControllerFactory.display("SuperNet");
            ControllerFactory.display("Subnet");
            ControllerFactory.display("IpAddress");
            this.dispose();
            return;
        }

        int siteID;
        if (command == 1) {
            // Index 0 is the placeholder, not a site.
            if (siteListCombox.getSelectedIndex() == 0) {
                JOptionPane.showMessageDialog(null, "Select a site!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // siteList holds Integer ids keyed by the shown name, so the picked item looks its id
            // up directly.
            siteID = (Integer) siteList.get(siteListCombox.getSelectedItem());
        } else {
            // Modify keeps the supernet on its own site.
            siteID = superNetObj.getSite();
        }
        String ipAddress = superNetField.getText().trim();
        // Index 0 is /30, index 22 is /8.
        int maskSize = MASKSIZE - superNetMaskCombox.getSelectedIndex();
        String desc = descriptionField.getText().trim();

        // The text is checked first because isBase and s2a parse it without checking.
        if (Conversion.isIpAddress(ipAddress) != 0) {
            JOptionPane.showMessageDialog(null, "Invalid Supernet!", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (Conversion.isBase(ipAddress, maskSize) != 0) {
            errorMsgLabel.setText("Recommend supernet/mask: " + Conversion.getBase(ipAddress, maskSize));
            JOptionPane.showMessageDialog(null, "Invalid supernet mask or base! please see recommend supernet and mask in red", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        long net = Conversion.a2n(Conversion.s2a(ipAddress));
        // Block size, e.g. /24 gives 256; this, not the prefix, is what gets stored.
        int range = Conversion.getRangeSize(maskSize);
        if (command == 1) {
            // A new supernet is only checked against the supernets of its site.
            if (msAccess.isSuperNetConflict(net, range, siteID) != 0) {
                JOptionPane.showMessageDialog(null, "Conflict with other supernets!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // A nonzero result means the insert failed, and the dialog stays open.
            if (msAccess.insertSuperNet(new SuperNetObject(siteID, net, range, desc)) != 0) {
                JOptionPane.showMessageDialog(null, "Can not insert the supernet!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
        } else {
            // Also refused when the new range no longer holds the supernet's subnets.
            if (msAccess.isSuperNetConflict(net, range, siteID, superNetObj.getSuperNetID()) != 0) {
                JOptionPane.showMessageDialog(null, "Conflict with other supernets or with its subnets!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Keeps the supernet id so the same record is changed, with its site unchanged.
            msAccess.updateSuperNet(new SuperNetObject(superNetObj.getSuperNetID(), siteID, net, range, desc));
        }
        ControllerFactory.display("SuperNet");
        this.dispose();
    }

    private void initComponents() {
        // Labels fill one row and their inputs the next: jLabel1 and jLabel2 head the site and
        // address, jLabel3 and jLabel4 the mask and description.
        jPanel1 = new JPanel(new GridLayout(0, 2, 8, 4));
        siteListCombox = new JComboBox();
        superNetField = new JTextField(15);
        superNetMaskCombox = new JComboBox();
        descriptionField = new JTextField(15);
        errorMsgLabel = new JLabel();
        superNetAdd = new JButton();
        superNetCancel = new JButton();
        JPanel buttonPanel = new JPanel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N
        setResizable(false);

        ResourceMap resourceMap = Application.getInstance(TaldadexApp.class).getContext().getResourceMap(SuperNetDialog.class);
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("jPanel1.border.title"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION)); // NOI18N
        jPanel1.add(new JLabel(resourceMap.getString("jLabel1.text"))); // NOI18N
        jPanel1.add(new JLabel(resourceMap.getString("jLabel2.text"))); // NOI18N
        siteListCombox.setName("siteListCombox"); // NOI18N
        jPanel1.add(siteListCombox);
        superNetField.setName("superNetField"); // NOI18N
        jPanel1.add(superNetField);
        jPanel1.add(new JLabel(resourceMap.getString("jLabel3.text"))); // NOI18N
        jPanel1.add(new JLabel(resourceMap.getString("jLabel4.text"))); // NOI18N
        superNetMaskCombox.setName("superNetMaskCombox"); // NOI18N
        jPanel1.add(superNetMaskCombox);
        descriptionField.setName("descriptionField"); // NOI18N
        jPanel1.add(descriptionField);

        // The colour comes from resources; the text starts as the resource value until the
        // constructor replaces it outside delete mode.
        errorMsgLabel.setForeground(resourceMap.getColor("errorMsgLabel.foreground")); // NOI18N
        errorMsgLabel.setText(resourceMap.getString("errorMsgLabel.text")); // NOI18N
        errorMsgLabel.setName("errorMsgLabel"); // NOI18N
        superNetAdd.setText(resourceMap.getString("superNetAdd.text")); // NOI18N
        superNetAdd.setName("superNetAdd"); // NOI18N
        superNetCancel.setText(resourceMap.getString("superNetCancel.text")); // NOI18N
        superNetCancel.setName("superNetCancel"); // NOI18N
        buttonPanel.add(superNetAdd);
        buttonPanel.add(superNetCancel);

        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(errorMsgLabel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    private JPanel jPanel1;
    private JComboBox siteListCombox;
    private JTextField superNetField;
    private JComboBox superNetMaskCombox;
    private JTextField descriptionField;
    private JLabel errorMsgLabel;
    private JButton superNetAdd;
    private JButton superNetCancel;
}
