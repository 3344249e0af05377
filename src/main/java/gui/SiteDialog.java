/*
 * Adds, modifies or deletes a site record, with the mode set by the command passed to the
 * constructor: 1 adds, 0 modifies, -1 deletes. The constructor builds the form, fills the fields
 * from the given SiteObject and relabels the confirm button for the mode, so siteObject must be
 * non-null for 0 and -1. actionPerformed handles both buttons. It writes through MsAccess on the
 * given Connection, asks ControllerFactory to redisplay the affected views, then disposes the
 * dialog. Labels and default texts come from the application ResourceMap.
 */
package gui;

import db.MsAccess;

import taldadex.TaldadexApp;
import taldadex.SiteObject;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class SiteDialog extends JDialog implements ActionListener {

    Connection con;
    /**
     * Mode flag: -1 delete, 0 modify, 1 add. Any other value keeps the button's resource text and
     * makes confirm behave as a modify, since actionPerformed only tests for -1 and 1.
     */
    int command;
    /**
     * Site being deleted or modified; its ID keys deleteSite and updateSite, and add mode never
     * reads it.
     */
    SiteObject siteObj;


    public SiteDialog(Frame parent, boolean modal, Connection con, SiteObject siteObject, int command) {
        super(parent, modal);
        super.setModal(modal);
        this.con = con;
        this.siteObj = siteObject;
        this.command = command;
        
        initComponents();
        // The error label starts hidden and is shown only in delete mode.
        errorMsgLabel.setVisible(false);

        // Delete mode shows the stored values read-only, so the user confirms the exact record.
        // These setText calls replace the resource defaults applied in initComponents.
        if (command == -1) {

            siteAdd.setText("Delete");
            errorMsgLabel.setVisible(true);
            siteName.setText(siteObject.getSite());
            siteName.setEditable(false);
            siteAddress.setText(siteObject.getAddress());
            siteAddress.setEditable(false);
            siteContact.setText(siteObject.getContact());
            siteContact.setEditable(false);
            sitePhone.setText(siteObject.getPhone());
            sitePhone.setEditable(false);
            siteEmail.setText(siteObject.getEmail());
            siteEmail.setEditable(false);
        }
        // Modify mode pre-fills the same fields but leaves them editable.
        if (command == 0) {

            siteAdd.setText("Modify");
            siteName.setText(siteObject.getSite());
            siteAddress.setText(siteObject.getAddress());
            siteContact.setText(siteObject.getContact());
            sitePhone.setText(siteObject.getPhone());
            siteEmail.setText(siteObject.getEmail());
        }
        if (command == 1) { // add

            siteAdd.setText("Add");
        }

        // One listener serves both buttons; actionPerformed tells them apart by event source.
        siteAdd.addActionListener(this);
        siteCancel.addActionListener(this);
    }

    /**
     * Creates every widget and sets its text, name and the error colour from TaldadexApp's
     * ResourceMap for this class. It lays the widgets out with GroupLayout: a titled panel with
     * the five labelled fields, then a separator, then the two buttons. It must run before the
     * constructor touches any widget, since all are null until it does.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        siteName = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        siteAddress = new JTextField();
        jLabel3 = new JLabel();
        siteContact = new JTextField();
        jLabel4 = new JLabel();
        sitePhone = new JTextField();
        jLabel5 = new JLabel();
        siteEmail = new JTextField();
        errorMsgLabel = new JLabel();
        jSeparator1 = new JSeparator();
        siteAdd = new JButton();
        siteCancel = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N
        setResizable(false);

        // Each resource key pairs a widget name with a property such as .text or .foreground, so
        // renaming a widget needs a matching key.
        ResourceMap resourceMap = Application.getInstance(TaldadexApp.class).getContext().getResourceMap(SiteDialog.class);
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("jPanel1.border.title"), TitledBorder.CENTER, TitledBorder.DEFAULT_JUSTIFICATION)); // NOI18N
        jPanel1.setName("jPanel1"); // NOI18N

        siteName.setText(resourceMap.getString("siteName.text")); // NOI18N
        siteName.setName("siteName"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        siteAddress.setText(resourceMap.getString("siteAddress.text")); // NOI18N
        siteAddress.setName("siteAddress"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        siteContact.setText(resourceMap.getString("siteContact.text")); // NOI18N
        siteContact.setName("siteContact"); // NOI18N

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        sitePhone.setText(resourceMap.getString("sitePhone.text")); // NOI18N
        sitePhone.setName("sitePhone"); // NOI18N

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        siteEmail.setText(resourceMap.getString("siteEmail.text")); // NOI18N
        siteEmail.setName("siteEmail"); // NOI18N

        errorMsgLabel.setForeground(resourceMap.getColor("errorMsgLabel.foreground")); // NOI18N
        errorMsgLabel.setText(resourceMap.getString("errorMsgLabel.text")); // NOI18N
        errorMsgLabel.setName("errorMsgLabel"); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, name and contact share a left column and address and phone a right column
        // 26 pixels away, while email and the error label span the full width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(siteEmail, GroupLayout.DEFAULT_SIZE, 344, Short.MAX_VALUE)
            .add(jPanel1Layout.createSequentialGroup()
            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
            .add(GroupLayout.LEADING, siteContact)
            .add(GroupLayout.LEADING, jLabel1)
            .add(GroupLayout.LEADING, siteName, GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE))
            .add(jLabel3))
            .add(26, 26, 26)
            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel4)
            .add(jLabel2)
            .add(siteAddress, GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)
            .add(sitePhone, GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)))
            .add(jLabel5)
            .add(errorMsgLabel))
            .addContainerGap())
        );
        // Vertically, each label row sits above its field row, with fixed 29 and 32 pixel gaps
        // between groups and a stretchable gap above the error label.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
            .add(jLabel1)
            .add(jLabel2))
            .add(2, 2, 2)
            .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
            .add(siteName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(siteAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .add(29, 29, 29)
            .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
            .add(jLabel3)
            .add(jLabel4))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
            .add(siteContact, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(sitePhone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .add(32, 32, 32)
            .add(jLabel5)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(siteEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED, 12, Short.MAX_VALUE)
            .add(errorMsgLabel))
        );

        jSeparator1.setName("jSeparator1"); // NOI18N

        siteAdd.setText(resourceMap.getString("siteAdd.text")); // NOI18N
        siteAdd.setName("siteAdd"); // NOI18N

        siteCancel.setText(resourceMap.getString("siteCancel.text")); // NOI18N
        siteCancel.setName("siteCancel"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .add(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(layout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
            .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            .add(layout.createSequentialGroup()
            .add(103, 103, 103)
            .add(siteAdd)
            .add(51, 51, 51)
            .add(siteCancel)))
            .addContainerGap())
        );

        // linkSize gives both buttons the width of the wider one, so they stay matched when
        // relabelled to Add, Modify or Delete; the vertical call below does the same for height.
        layout.linkSize(new Component[] {siteAdd, siteCancel}, GroupLayout.HORIZONTAL);

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.UNRELATED)
            .add(layout.createParallelGroup(GroupLayout.BASELINE)
            .add(siteAdd)
            .add(siteCancel))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        layout.linkSize(new Component[] {siteAdd, siteCancel}, GroupLayout.VERTICAL);

        // pack sizes the dialog to its preferred layout, and setResizable(false) above keeps that
        // size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    public void actionPerformed(ActionEvent e) {

        // A new MsAccess wraps the shared Connection on every click, including Cancel.
        MsAccess msAccess = new MsAccess(con);

        // There is no return here; the siteAdd tests below are false for a Cancel event, so
        // disposal is its only effect.
        if (e.getSource() == siteCancel) {

            this.dispose();
        }
        if (e.getSource() == siteAdd && command == -1) //check if delete operation

        {

            // Any non-zero result from deleteSite counts as failure; the dialog then stays open
            // after the error message.
            if (msAccess.deleteSite(siteObj.getSiteID()) != 0) {

                JOptionPane.showMessageDialog(null, "Can not delete the site!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // After a successful delete, the current supernet, subnet and IP selections are
            // cleared before the three views redisplay, so none of them is redrawn around a
            // selection from the removed site.
            controller.ControllerFactory.setSuperNetObject(null);
            controller.ControllerFactory.setSubnetObject(null);
            controller.ControllerFactory.setIPObject(null);
            controller.ControllerFactory.display("SuperNet");
            controller.ControllerFactory.display("Subnet");
            controller.ControllerFactory.display("IpAddress");
            this.dispose();
        } else if (e.getSource() == siteAdd) {

            // Trimming makes a name of only spaces count as empty; the other four fields may be
            // empty.
            String sName = siteName.getText().trim();
            String sAddress = siteAddress.getText().trim();
            String sContact = siteContact.getText().trim();
            String sPhone = sitePhone.getText().trim();
            String sEmail = siteEmail.getText().trim();

            if (sName.equals("")) {

                JOptionPane.showMessageDialog(null, "Invalide site name!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Add builds a SiteObject without an ID and passes it to insertSite; every other mode
            // updates the row keyed by the original site's ID.
            if (command == 1) {

                msAccess.insertSite(new SiteObject(sName, sAddress, sContact, sPhone, sEmail));

            } else {

                msAccess.updateSite(new SiteObject(siteObj.getSiteID(), sName, sAddress, sContact, sPhone, sEmail));
            }

            // Only the SuperNet view is redisplayed after an add or modify, and the dialog closes
            // once insertSite or updateSite returns.
            controller.ControllerFactory.display("SuperNet");
            this.dispose();
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel errorMsgLabel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JSeparator jSeparator1;
    /**
     * Confirm button, relabelled per mode by the constructor.
     */
    private JButton siteAdd;
    private JTextField siteAddress;
    private JButton siteCancel;
    private JTextField siteContact;
    private JTextField siteEmail;
    private JTextField siteName;
    private JTextField sitePhone;
    // End of variables declaration//GEN-END:variables
}
