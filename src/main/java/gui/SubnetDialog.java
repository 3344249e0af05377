/*
 * Swing dialog that adds, modifies or deletes one subnet record of a site, with the mode fixed by
 * the command passed to the constructor. The constructor builds the widgets, fills them from the
 * given subnet and its site (or, when adding, from the list of all sites) through an MsAccess
 * object over the given Connection, and registers itself as listener. actionPerformed then checks
 * the input with Conversion helpers and MsAccess queries, writes the subnet and, when the checkbox
 * is ticked, an IP row and a VLAN row. After writing, it refreshes the "Subnet" and "IpAddress"
 * views through ControllerFactory and disposes the dialog.
 */
package gui;

import controller.ControllerFactory;

import db.MsAccess;

import taldadex.IPObject;
import taldadex.SiteObject;
import taldadex.SubnetObject;
import taldadex.SuperNetObject;
import taldadex.VLANObject;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * One listener serves the main button, Cancel and the VLAN checkbox; actionPerformed tells them
 * apart by event source and, for the main button, by command.
 */
public class SubnetDialog extends javax.swing.JDialog implements ActionListener {

    /**
     * Kept only to build msAccess; no query in this class uses it directly.
     */
    Connection con;
    /**
     * Chooses both the constructor branch and the actionPerformed branch; any value other than 1,
     * 0 or -1 leaves the fields at their resource texts and gives the main button no action.
     */
    int command = 0;
    /**
     * Record shown for modify and delete; add mode never reads it, so it may be null there.
     */
    SubnetObject subnetObj;

    /**
     * Prefix length of mask entry 0; entry i stands for prefix 30 - i, so index 6 is the "/24"
     * entry and 30 - 6 = 24 is read back on submit.
     */
    int MASKSIZE = 30;
    MsAccess msAccess;
    SiteObject siteObj;
    /**
     * Maps each site name shown in the combo to its site ID; filled only in add mode and read on
     * submit to turn the chosen name into an ID.
     */
    Hashtable siteList;
    /**
     * Filled only in delete mode, just to show the VLAN of the subnet being deleted.
     */
    VLANObject vlanObj = null;
    /**
     * Order matters: each entry is one bit shorter than the one before, which the 30 - index
     * mapping through MASKSIZE relies on; the 15 entries cover /30 down to /16.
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
        "255.255.0.0 /16 - 64k hosts"
    };

    /** Creates new form SubnetDialog */
    public SubnetDialog(java.awt.Frame parent, boolean modal, Connection con, SubnetObject subnetObj, int command) {
        super(parent, modal);

        super.setModal(modal);
        this.con = con;
        this.subnetObj = subnetObj;
        this.command = command;

        // Every database read and write below goes through this object, so it is built before any
        // mode needs it.
        msAccess = new MsAccess(con);
        // Must run before any widget is touched, since all widget fields stay null until it
        // assigns them.
        initComponents();

        super.setMaximumSize(new Dimension(400, 380));
        super.setPreferredSize(new Dimension(400, 380));
        super.setResizable(false);

        // command: 1 = add, 0 = modify, -1 = delete
        if (command != 1){
            // Modify and delete both need the owning site; a null result makes those branches stop
            // early with a message.
            siteObj = msAccess.getSite(subnetObj.getSiteID());
        }
        // Starts blank; later it shows the database message here, or in add mode the recommended
        // base.
        errorMsgLabel.setVisible(true);
        errorMsgLabel.setText("  ");

        // Items go in before any mode selects one, because JComboBox.setSelectedIndex throws
        // IllegalArgumentException for an index past the last item.
        for (int i = 0; i  < mask.length; i ++){
            subnetMaskCombox.insertItemAt(mask[i], i);
        }
        subnetMaskCombox.setSelectedIndex(0);

        if (command == -1) {
            subnetAdd.setText("Delete");
            // Returning here also skips the listener registration at the end, so neither button
            // reacts and the dialog can only be closed from its window.
            if (siteObj == null){
                errorMsgLabel.setText("Can not connect to database!");
                return;
            }
            super.setMaximumSize(new Dimension(400, 380));
            super.setPreferredSize(new Dimension(400, 380));
            errorMsgLabel.setVisible(true);

            // In delete and modify mode this site is the combo's only entry, so the site cannot be
            // changed.
            siteListCombox.insertItemAt(siteObj.getSite(), 0);
            siteListCombox.setSelectedItem(siteObj.getSite());
            siteListCombox.setEditable(false);

            subnetField.setText(Conversion.a2s(Conversion.n2a(subnetObj.getSubnet())));
            subnetField.setEditable(false);
            // The index is 30 minus what size2Bit returns for the stored size, so that value has
            // to be between 16 and 30 or setSelectedIndex throws IllegalArgumentException.
            subnetMaskCombox.setSelectedIndex(MASKSIZE - Conversion.size2Bit(subnetObj.getSubnetSize()));
            subnetMaskCombox.setEditable(false);
            // A null description shows as empty text, and stored padding is trimmed off for
            // display.
            descriptionField.setText(subnetObj.getDescription() == null ? "" : subnetObj.getDescription().trim());
            descriptionField.setVisible(true);
            // Hiding the checkbox keeps the VLAN fields read-only for the whole delete dialog.
            subnetCheckbox.setVisible(false);
            // The VLAN is looked up by site and subnet. When no VLAN comes back, the VLAN fields
            // keep their resource text.
            vlanObj = msAccess.getVlan(subnetObj.getSiteID(), subnetObj.getSubnetID());
            if (vlanObj != null){
                vlanIDField.setText(vlanObj.getVlanID() + "");
                vlanNameField.setText(vlanObj.getVlanName());
            }
        }

        // Modify mode: the site stays fixed while the address and mask can be edited, and the
        // checkbox lets a VLAN be entered.
        if (command == 0){
            subnetAdd.setText("Modify");
            // As in delete mode, a site that cannot be loaded shows a message and returns early.
            if (siteObj == null){
                errorMsgLabel.setText("Can not connect to database!");
                return;
            }
            siteListCombox.insertItemAt(siteObj.getSite(), 0);
            siteListCombox.setSelectedItem(siteObj.getSite());
            siteListCombox.setEditable(false);

            subnetField.setText(Conversion.a2s(Conversion.n2a(subnetObj.getSubnet())));
            subnetField.setEditable(true);
            // Same index rule as delete mode: size2Bit's result must fall between 16 and 30.
            subnetMaskCombox.setSelectedIndex(MASKSIZE - Conversion.size2Bit(subnetObj.getSubnetSize()));
            // Shown as stored, with no trim and no null guard, unlike delete mode.
            descriptionField.setText(subnetObj.getDescription());
            descriptionField.setVisible(true);
            subnetCheckbox.setVisible(true);
        }

        if (command == 1){
            // Starts at 1 because slot 0 holds the "Select a site..." entry.
            int index = 1;
            subnetAdd.setText("Add");
            Vector allSite = msAccess.getSites();
            Enumeration siteEnum = allSite.elements();
            siteList = new Hashtable();

            siteListCombox.insertItemAt("Select a site...", 0);
            siteListCombox.setSelectedIndex(0);

            while(siteEnum.hasMoreElements()){
                SiteObject sObj = (SiteObject)siteEnum.nextElement();
                // If two sites share a name, put replaces the earlier ID, so both combo entries
                // resolve to the later site's ID.
                siteList.put(sObj.getSite(), sObj.getSiteID());
                siteListCombox.insertItemAt(sObj.getSite(), index++);
            }
        }

        // The VLAN fields stay read-only until the checkbox is ticked.
        vlanIDField.setEditable(false);
        vlanNameField.setEditable(false);

        subnetAdd.addActionListener(this);
        subnetCancel.addActionListener(this);
        subnetCheckbox.addActionListener(this);
    }

    /**
     * The first chain handles Cancel and the checkbox; the second handles the main button by
     * command. Each failed check shows a message and returns, leaving the dialog open and the
     * database unchanged.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == subnetCancel) {
            this.dispose();
        } else if (e.getSource() == subnetCheckbox){
            if (subnetCheckbox.isSelected()){
                vlanIDField.setEditable(true);
                vlanNameField.setEditable(true);
            } else {
                vlanIDField.setEditable(false);
                vlanNameField.setEditable(false);
            }
        }

        if ((e.getSource() == subnetAdd) && (command == -1)){
            msAccess.deleteSubnet(subnetObj.getSubnetID());
            // The controller's selected IP object and table data are cleared before the two views
            // are redrawn, so neither still shows the deleted subnet's rows.
            ControllerFactory.setIPObject(null);
            ControllerFactory.setTableData(null);
            ControllerFactory.display("Subnet");
            ControllerFactory.display("IpAddress");
            this.dispose();
        } else if ((e.getSource() == subnetAdd) && (command == 1)) {
            errorMsgLabel.setText("   ");
            // Compared by text, so a site literally named "Select a site..." would also be refused
            // here.
            if (siteListCombox.getSelectedItem().equals("Select a site...")){
                JOptionPane.showMessageDialog(null, "Select a site!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // The chosen name is mapped back to its ID; the string is parsed again at each later
            // call that needs an int.
            String newSiteID = siteList.get(siteListCombox.getSelectedItem()).toString();
            String ipAddress = subnetField.getText();
            // Prefix length from the combo index, e.g. index 6 gives 30 - 6 = 24.
            int maskSize = MASKSIZE - subnetMaskCombox.getSelectedIndex();

            // Only a return of 0 is accepted; any other value rejects the address.
            if (Conversion.isIpAddress(ipAddress) != 0){
                JOptionPane.showMessageDialog(null, "Invalid Subnet!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // The address must fit the chosen mask; otherwise getBase's suggestion goes into the
            // error label while the dialog stays open for correction.
            if (Conversion.isBase(ipAddress, maskSize) != 0){
                errorMsgLabel.setText("Recommend subnet/mask: " + Conversion.getBase(ipAddress, maskSize));
                errorMsgLabel.setVisible(true);
                JOptionPane.showMessageDialog(null, "Invalid subnet mask or base! please see recommend subnet and mask in red", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // net and range are computed once and shared by the conflict check, the parent lookup,
            // the insert and the ID read-back.
            long net = Conversion.a2n(Conversion.s2a(ipAddress));
            int range = Conversion.getRangeSize(maskSize);
            int flag = msAccess.isSubnetConflict(net, range, Integer.parseInt(newSiteID));
            String conflict = "";

            // Result 2 and any other non-zero result both refuse the subnet and fetch the clashing
            // subnet for the message; only the wording differs.
            if (flag == 2){
                conflict = msAccess.getConflictSubnet(net, range, Integer.parseInt(newSiteID));
                JOptionPane.showMessageDialog(null, "Conflict with subnet being in used: " + conflict, "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (flag != 0){
                conflict = msAccess.getConflictSubnet(net, range, Integer.parseInt(newSiteID));
                JOptionPane.showMessageDialog(null, "Conflict with other subnets: " + conflict, "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // flag now holds the parent ID: -1 means no enclosing parent, and any other value is
            // stored as the new subnet's parent at the insert.
            flag = msAccess.getParent(net, range, Integer.parseInt(newSiteID));
            if (flag == -1){
                JOptionPane.showMessageDialog(null, "Please create a supernet first!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Defaults while the checkbox is unticked: 1 is stored as the checkbox value and 10000
            // as the VLAN ID, so the stored value is 0 only when the box is ticked.
            int checkBox = 1;
            int vlanID = 10000;
            String vlanName = "";

            if (subnetCheckbox.isSelected()){
                checkBox = 0;
                vlanName = vlanNameField.getText().trim();
                try {
                    String vlanText = vlanIDField.getText().trim();
                    // A blank ID keeps the 10000 default.
                    if ("".equals(vlanText)){
                        vlanID = 10000;
                    } else {
                        vlanID = Integer.parseInt(vlanText);
                    }
                } catch (Exception nex){
                    JOptionPane.showMessageDialog(null, "VlanID must be a number!", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            // Zero and negative IDs are refused; the 10000 default passes.
            if (vlanID < 1){
                JOptionPane.showMessageDialog(null, "VlanID must be a positive number!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // The reuse check runs for every ID of 2 or more except 10000; -1 cannot reach it
            // after the check above, and ID 1 is stored without a check. Example: 20 is looked up
            // with isVlan for the site, 1 is not.
            if (vlanID != 10000 && vlanID != -1 &&
                vlanID != 1){
                if (msAccess.isVlan(Integer.parseInt(newSiteID), vlanID) == 1){
                    JOptionPane.showMessageDialog(null, "VlanID is already in used!", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            // The subnet ID is read back by site, net and range after the insert, because the IP
            // and VLAN rows below need it.
            msAccess.insertSubnet(new SubnetObject(Integer.parseInt(newSiteID), net, range, flag, checkBox, descriptionField.getText()));
            int myNewSubnetID = msAccess.getSubnetID(Integer.parseInt(newSiteID), net, range);


            if (checkBox == 0) {
                // Add mode passes 0 as the IP object's third value; modify mode passes net there.
                msAccess.insertIpAddress(new IPObject(Integer.parseInt(newSiteID), myNewSubnetID, 0, "", "", ""), net, range);
                msAccess.insertVlan(new VLANObject(Integer.parseInt(newSiteID), myNewSubnetID, vlanID, vlanName));
            }
            // Both views are redrawn, with the IP table data cleared between them.
            ControllerFactory.display("Subnet");
            ControllerFactory.setTableData(null);
            ControllerFactory.display("IpAddress");            
            this.dispose();
        } else if ((e.getSource() == subnetAdd) && (command == 0)){
            // Modify defaults: -1 stands for no VLAN ID and skips the reuse check below.
            int checkBox = 1;
            int vlanID = -1;
            // The site is never changed in modify mode.
            int newSiteID = subnetObj.getSiteID();
            int range = -1;
            long net = -1;

            String vlanName = "";
            String ipAddress = subnetField.getText();
            int maskSize = MASKSIZE - subnetMaskCombox.getSelectedIndex();
            String desc = descriptionField.getText().trim();

            // A subnet whose child value is 0 is refused before any input is parsed.
            if (subnetObj.getChild() == 0){
                JOptionPane.showMessageDialog(null, "This is an end subnet! Can not modify!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (Conversion.isIpAddress(ipAddress) != 0){
                JOptionPane.showMessageDialog(null, "Invalid Subnet!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Unlike add mode, no recommended base is shown.
            if (Conversion.isBase(ipAddress, maskSize) != 0){
                JOptionPane.showMessageDialog(null, "Invalid subnet mask!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            net = Conversion.a2n(Conversion.s2a(ipAddress));
            range = Conversion.getRangeSize(maskSize);
            // The subnet's own ID is passed so it does not clash with its own stored range; any
            // non-zero result refuses the change.
            int flag = msAccess.isSubnetConflict(net, range, newSiteID, subnetObj.getSubnetID());
            if (flag != 0){
                JOptionPane.showMessageDialog(null, "Conflict with other supernets!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // The parent is kept from the stored record rather than looked up again as in add
            // mode.
            flag = subnetObj.getParent();

            long lower = -1;
            long upper = -1;

            // The parent id may name a subnet or a supernet, as the two tables count their ids
            // apart. The subnet with that id is the parent only when it holds this subnet;
            // otherwise the supernet table is used.
            SubnetObject myParentSubnet = msAccess.getASubnet(subnetObj.getParent());
            // The containment test uses the stored address and size, not the edited ones.
            if (myParentSubnet == null || myParentSubnet.getSubnet() > subnetObj.getSubnet()
                || myParentSubnet.getSubnet() + myParentSubnet.getSubnetSize() < subnetObj.getSubnet() + subnetObj.getSubnetSize()){
                SuperNetObject parentSupernet = msAccess.getASuperNet(flag);
                if (parentSupernet == null) {
                    JOptionPane.showMessageDialog(null, "Please create a supernet first!!", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                lower = parentSupernet.getSupernet();
                upper = lower + parentSupernet.getSize();
            } else {
                lower = myParentSubnet.getSubnet();
                upper = lower + myParentSubnet.getSubnetSize();
            }

            // The edited range must lie inside the parent. Example: a parent at 0 with size 256
            // gives lower 0 and upper 256; net 128 with range 128 ends at 256 and passes, while
            // range 256 ends at 384 and is refused.
            if ((lower > net) || ((net + range) > upper)){
                JOptionPane.showMessageDialog(null, "This subnet can not bigger than its parent!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (subnetCheckbox.isSelected()){
                checkBox = 0;
                vlanName = vlanNameField.getText().trim();
                try {
                    String vlanText = vlanIDField.getText().trim();
                    if ("".equals(vlanText)){
                        // A blank ID keeps -1, which skips the reuse check.
                        vlanID = -1;
                    } else {
                        vlanID = Integer.parseInt(vlanText);
                    }
                } catch (Exception nex){
                    JOptionPane.showMessageDialog(null, "VlanID must be a number!", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            // No lower bound here: any ID except -1, e.g. 0 or -5, goes to the reuse check and is
            // stored if unused.
            if (vlanID != -1){
                if (msAccess.isVlan(newSiteID, vlanID) == 1){
                    JOptionPane.showMessageDialog(null, "VlanID is already in used!", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            // Same subnet and site ID, with the new net and range, the stored parent, the checkbox
            // value (0 when ticked) and the trimmed description.
            msAccess.updateSubnet(new SubnetObject(subnetObj.getSubnetID(), newSiteID, net, range, flag, checkBox, desc));
            if (checkBox == 0) {
                msAccess.insertIpAddress(new IPObject(newSiteID, subnetObj.getSubnetID(), net, "", "", ""), net, range);
                msAccess.insertVlan(new VLANObject(newSiteID, subnetObj.getSubnetID(), vlanID, vlanName));
            }

            // Same refresh order as add mode before the dialog closes.
            ControllerFactory.display("Subnet");
            ControllerFactory.setTableData(null);
            ControllerFactory.display("IpAddress");
            this.dispose();
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        siteListCombox = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        subnetField = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        subnetMaskCombox = new javax.swing.JComboBox();
        jLabel4 = new javax.swing.JLabel();
        descriptionField = new javax.swing.JTextField();
        subnetCheckbox = new javax.swing.JCheckBox();
        errorMsgLabel = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        vlanIDField = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        vlanNameField = new javax.swing.JTextField();
        subnetAdd = new javax.swing.JButton();
        subnetCancel = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        // Texts and the error label's color come from the application framework's resource map for
        // this class, keyed by component name.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(taldadex.TaldadexApp.class).getContext().getResourceMap(SubnetDialog.class);
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, resourceMap.getString("jPanel1.border.title"), javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION)); // NOI18N
        jPanel1.setName("jPanel1"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // Empty models; the constructor inserts the site and mask entries.
        siteListCombox.setModel(new javax.swing.DefaultComboBoxModel());
        siteListCombox.setName("siteListCombox"); // NOI18N

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        subnetField.setText(resourceMap.getString("subnetField.text")); // NOI18N
        subnetField.setName("subnetField"); // NOI18N
        // Enter in the subnet field calls an empty handler, so it has no effect.
        subnetField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                subnetFieldActionPerformed(evt);
            }
        });

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        subnetMaskCombox.setModel(new javax.swing.DefaultComboBoxModel());
        subnetMaskCombox.setName("subnetMaskCombox"); // NOI18N

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        descriptionField.setText(resourceMap.getString("descriptionField.text")); // NOI18N
        descriptionField.setName("descriptionField"); // NOI18N
        descriptionField.setPreferredSize(new java.awt.Dimension(300, 20));

        subnetCheckbox.setText(resourceMap.getString("subnetCheckbox.text")); // NOI18N
        subnetCheckbox.setName("subnetCheckbox"); // NOI18N

        errorMsgLabel.setForeground(resourceMap.getColor("errorMsgLabel.foreground")); // NOI18N
        errorMsgLabel.setText(resourceMap.getString("errorMsgLabel.text")); // NOI18N
        errorMsgLabel.setName("errorMsgLabel"); // NOI18N

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        vlanIDField.setText(resourceMap.getString("vlanIDField.text")); // NOI18N
        vlanIDField.setName("vlanIDField"); // NOI18N

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        vlanNameField.setText(resourceMap.getString("vlanNameField.text")); // NOI18N
        vlanNameField.setName("vlanNameField"); // NOI18N

        // Two columns: the site combo, subnet field and VLAN ID field share one width on the left,
        // and the checkbox, mask combo and VLAN name field sit on the right; the description field
        // and error label span both.
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(descriptionField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
                    .add(errorMsgLabel)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, siteListCombox, 0, 133, Short.MAX_VALUE)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel2)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, subnetField)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, vlanIDField))
                            .add(jLabel4))
                        .add(32, 32, 32)
                        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(subnetCheckbox)
                            .add(subnetMaskCombox, 0, 175, Short.MAX_VALUE)
                            .add(jLabel3)
                            .add(jLabel5)
                            .add(vlanNameField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)))
                    .add(jLabel6)
                    .add(jLabel1))
                .addContainerGap())
        );
        // Rows top to bottom: title label, site and checkbox, address labels, address and mask,
        // description, VLAN labels, VLAN fields, then the error label.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jLabel1)
                .add(16, 16, 16)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(siteListCombox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(subnetCheckbox))
                .add(18, 18, 18)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(jLabel3))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(subnetField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(subnetMaskCombox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(jLabel4)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(descriptionField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel6)
                    .add(jLabel5))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(vlanIDField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(vlanNameField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(errorMsgLabel))
        );

        subnetAdd.setText(resourceMap.getString("subnetAdd.text")); // NOI18N
        subnetAdd.setName("subnetAdd"); // NOI18N

        subnetCancel.setText(resourceMap.getString("subnetCancel.text")); // NOI18N
        subnetCancel.setName("subnetCancel"); // NOI18N

        jSeparator1.setName("jSeparator1"); // NOI18N

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(91, 91, 91)
                .add(subnetAdd)
                .add(72, 72, 72)
                .add(subnetCancel)
                .addContainerGap(83, Short.MAX_VALUE))
            .add(jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        // Add and Cancel get the same width, whichever text the constructor later gives the main
        // button.
        layout.linkSize(new java.awt.Component[] {subnetAdd, subnetCancel}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(subnetCancel)
                    .add(subnetAdd))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        // pack sizes the dialog from these layouts, before the constructor applies its 400x380
        // size settings.
        pack();
    }

    private void subnetFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    // Variables declaration
    private javax.swing.JTextField descriptionField;
    /**
     * Shows the database message in modify and delete mode and the recommended base in add mode.
     */
    private javax.swing.JLabel errorMsgLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JSeparator jSeparator1;
    /**
     * In add mode entry 0 is the "Select a site..." placeholder and every later entry is a key of
     * siteList.
     */
    private javax.swing.JComboBox siteListCombox;
    private javax.swing.JButton subnetAdd;
    private javax.swing.JButton subnetCancel;
    /**
     * When ticked, the VLAN fields become editable and submit also writes an IP row and a VLAN
     * row.
     */
    private javax.swing.JCheckBox subnetCheckbox;
    private javax.swing.JTextField subnetField;
    private javax.swing.JComboBox subnetMaskCombox;
    private javax.swing.JTextField vlanIDField;
    private javax.swing.JTextField vlanNameField;
    // End of variables declaration

}
