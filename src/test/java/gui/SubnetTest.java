package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import controller.ControllerFactory;

import db.MsAccess;
import db.MsFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import taldadex.Gui;
import taldadex.IPObject;
import taldadex.TaldadexView;
import taldadex.VLANObject;

class SubnetTest {

    static final int SUPER = ControllerFactory.SUPER_PANEL;
    static final int SUB = ControllerFactory.SUB_PANEL;
    TaldadexView view;
    MsAccess msAccess;

    @BeforeEach
    void start() throws Exception {
        view = Gui.start();
        // Reads go through a separate MsAccess on the same connection, so the tests see exactly
        // what the dialogs stored.
        msAccess = new MsAccess(MsFactory.getConnection());
        SiteTest.addSite("Lab");
        SuperNetTest.superNet(1, "Lab", "10.0.0.0", 16, "campus");
        // Picking the supernet makes it the current one, which the SUB tree shows and later subnet
        // actions refer to.
        Gui.run(() -> Gui.pick(SUPER, "10.0.0.0"));
    }

    /** Fills the subnet dialog; the site is picked only when adding, the VLAN only for an end subnet. */
    static List<String> subnet(int command, String net, int bits, String vlanID, String vlanName) throws Exception {
        return Gui.run(() -> ControllerFactory.displaySubnetAction(command), d -> {
            if (command == 1) {
                Gui.<JComboBox>find(d, "siteListCombox").setSelectedItem("Lab");
            }
            Gui.type(d, "subnetField", net);
            // Index 30 − bits picks the prefix, for example /24 at index 6 and /23 at index 7,
            // with the list running down one bit per entry from /30.
            Gui.<JComboBox>find(d, "subnetMaskCombox").setSelectedIndex(30 - bits);
            if (vlanID != null) {
                // A subnet given a VLAN is made an end subnet by ticking subnetCheckbox before the
                // VLAN fields are filled.
                Gui.click(d, "subnetCheckbox");
                Gui.type(d, "vlanIDField", vlanID);
                Gui.type(d, "vlanNameField", vlanName);
            }
            Gui.click(d, "subnetAdd");
        });
    }

    JTable table() {
        // The table is looked up on each call as the first JTable in the registered table panel,
        // because a redraw can put a new table there.
        return Gui.first(ControllerFactory.getPanel(ControllerFactory.TABLE_PANEL), JTable.class);
    }

    String page() {
        // Found by the component name that TaldadexView gives the label in the main frame.
        return Gui.<JLabel>find(view.getFrame(), "pageLabel").getText();
    }

    @Test
    void anEndSubnetGetsItsAddressesAndItsVlan() throws Exception {
        // An empty list means no message was shown, so the add succeeded.
        assertEquals(List.of(), subnet(1, "10.0.1.0", 24, "10", "users"));
        assertEquals("10.0.0.0 /16 - campus\n  10.0.1.0/24\n", Gui.tree(SUB));

        Gui.run(() -> Gui.pick(SUB, "10.0.1.0"));
        List<IPObject> addresses = ControllerFactory.getTableData();
        // A /24 holds 256 addresses. The network and broadcast addresses, the first and last, are
        // marked Reserved and the rest start blank.
        assertEquals(256, addresses.size());
        assertEquals("Reserved", addresses.get(0).getHostname());
        assertEquals("Reserved", addresses.get(255).getHostname());
        assertEquals("", addresses.get(1).getHostname());
        assertEquals("10.0.1.255", Conversion.n2s(addresses.get(255).getIpAddress()));
        List<VLANObject> vlans = msAccess.getVlans(1);
        assertEquals(1, vlans.size());
        assertEquals("10 users 10.0.1.0/24", vlans.get(0).getVlanID() + " " + vlans.get(0).getVlanName() + " " + vlans.get(0).getSubnet());
    }

    @Test
    void overlappingSubnetsAndSubnetsOutsideEverySupernetAreRefused() throws Exception {
        subnet(1, "10.0.1.0", 24, "10", "users");
        assertEquals(List.of("Conflict with other subnets: 10.0.1.0/24"), subnet(1, "10.0.0.0", 23, null, null));
        assertEquals(List.of("Conflict with subnet being in used: 10.0.1.0/24"), subnet(1, "10.0.1.64", 26, null, null));
        assertEquals(List.of("Please create a supernet first!"), subnet(1, "192.168.1.0", 24, null, null));
        assertEquals(List.of("VlanID is already in used!"), subnet(1, "10.0.2.0", 24, "10", "again"));
        assertEquals(List.of("Invalid subnet mask or base! please see recommend subnet and mask in red"), subnet(1, "10.0.2.1", 24, null, null));
        // Of the six adds, only the first was stored.
        assertEquals(1, msAccess.getSubnet(1, 1).size());
    }

    @Test
    void onlySubnetsThatAreNotEndSubnetsAreModifiedAndTheDeleteDialogShowsTheVlan() throws Exception {
        subnet(1, "10.0.1.0", 24, "10", "users");
        subnet(1, "10.0.4.0", 23, null, null);

        Gui.run(() -> Gui.pick(SUB, "10.0.1.0"));
        assertEquals(List.of("This is an end subnet! Can not modify!"), subnet(0, "10.0.1.0", 25, null, null));

        Gui.run(() -> Gui.pick(SUB, "10.0.4.0"));
        assertEquals(List.of(), subnet(0, "10.0.6.0", 24, null, null));
        subnet(1, "10.0.6.0", 25, null, null);
        assertEquals("10.0.0.0 /16 - campus\n  10.0.1.0/24\n  10.0.6.0/24\n    10.0.6.0/25\n", Gui.tree(SUB));
        Gui.run(() -> Gui.pick(SUB, "10.0.6.0"));
        // Deleting the /24 also removes the /25 nested inside it.
        Gui.run(() -> ControllerFactory.displaySubnetAction(-1), d -> Gui.click(d, "subnetAdd"));
        assertEquals("10.0.0.0 /16 - campus\n  10.0.1.0/24\n", Gui.tree(SUB));

        String[] vlan = new String[1];
        Gui.run(() -> Gui.pick(SUB, "10.0.1.0"));
        Gui.run(() -> ControllerFactory.displaySubnetAction(-1), d -> {
            // The delete form of an end subnet shows its stored VLAN, so the fields are read
            // before confirming.
            vlan[0] = Gui.<javax.swing.JTextField>find(d, "vlanIDField").getText() + " " + Gui.<javax.swing.JTextField>find(d, "vlanNameField").getText();
            Gui.click(d, "subnetAdd");
        });
        assertEquals("10 users", vlan[0]);
        assertEquals("10.0.0.0 /16 - campus\n", Gui.tree(SUB));
        // The deleted subnets took the subnet inside them and their VLAN along.
        assertEquals(List.of(), subnet(1, "10.0.6.0", 24, null, null));
        assertEquals(List.of(), subnet(1, "10.0.1.0", 24, "10", "users"));
    }

    @Test
    void eachSupernetIsDrawnModifiedAndDeletedWithItsOwnSubnetsAlsoWhenIdsAreShared() throws Exception {
        // Supernets 1 and 2; subnet 1 holds subnet 2, subnet 2 holds subnet 3, and subnet 4 is in
        // supernet 2: the Parent numbers 1 and 2 each stand for a supernet and a subnet.
        SuperNetTest.superNet(1, "Lab", "192.168.0.0", 16, "");
        subnet(1, "10.0.2.0", 23, null, null);
        subnet(1, "10.0.2.0", 26, null, null);
        subnet(1, "10.0.2.0", 28, "20", "lab");
        subnet(1, "192.168.1.0", 24, "30", "office");
        subnet(1, "10.0.1.0", 24, "10", "users");
        // Access leaves an empty description null.
        MsFactory.getConnection().createStatement().executeUpdate("UPDATE Subnetworks SET Description = NULL");

        String campus = "10.0.0.0 /16 - campus\n  10.0.2.0/23\n    10.0.2.0/26\n      10.0.2.0/28\n";
        Gui.run(() -> Gui.pick(SUPER, "10.0.0.0"));
        assertEquals("10.0.0.0 /16 - campus\n  10.0.1.0/24\n  10.0.2.0/23\n    10.0.2.0/26\n      10.0.2.0/28\n", Gui.tree(SUB));
        Gui.run(() -> Gui.pick(SUB, "10.0.1.0"));
        Gui.run(() -> ControllerFactory.displaySubnetAction(-1), d -> Gui.click(d, "subnetAdd"));
        assertEquals(campus, Gui.tree(SUB));
        Gui.run(() -> Gui.pick(SUPER, "192.168.0.0"));
        assertEquals("192.168.0.0 /16\n  192.168.1.0/24\n", Gui.tree(SUB));

        assertEquals(List.of(), SuperNetTest.superNet(0, null, "192.168.0.0", 17, ""));
        Gui.run(() -> Gui.pick(SUPER, "192.168.0.0"));
        // Deleting supernet 2 must leave supernet 1's nested subnets alone, even though subnet 3
        // carries 2 as its Parent; the tree check after it shows that.
        Gui.run(() -> ControllerFactory.displaySuperNetAction(-1), d -> Gui.click(d, "superNetAdd"));
        Gui.run(() -> Gui.pick(SUPER, "10.0.0.0"));
        assertEquals(campus, Gui.tree(SUB));
        // Deleting supernet 1 takes its subnets at every depth, with their VLANs.
        Gui.run(() -> ControllerFactory.displaySuperNetAction(-1), d -> Gui.click(d, "superNetAdd"));
        SuperNetTest.superNet(1, "Lab", "10.0.0.0", 16, "");
        Gui.run(() -> Gui.pick(SUPER, "10.0.0.0"));
        // The same /28 with VLAN 20 is accepted again, with no conflict.
        assertEquals(List.of(), subnet(1, "10.0.2.0", 28, "20", "lab"));
    }

    @Test
    void thePagingButtonsMoveThroughTheAddressesAHundredAPage() throws Exception {
        subnet(1, "10.0.1.0", 24, "10", "users");
        Gui.run(() -> Gui.pick(SUB, "10.0.1.0"));
        // 256 addresses at 100 a page make three pages of 100, 100 and 56 rows.
        assertEquals("Page: 1 of 3", page());
        assertEquals(100, table().getRowCount());
        JButton previous = Gui.find(view.getFrame(), "previousButton");
        JButton next = Gui.find(view.getFrame(), "nextButton");
        assertFalse(previous.isEnabled());

        Gui.run(() -> Gui.click(view.getFrame(), "nextButton"));
        assertEquals("Page: 2 of 3", page());
        // Page 2 starts at index 100, which is address 10.0.1.100.
        assertEquals("10.0.1.100", table().getValueAt(0, 0));
        Gui.run(() -> Gui.click(view.getFrame(), "lastButton"));
        assertEquals("Page: 3 of 3", page());
        assertEquals(56, table().getRowCount());
        // Row 55 of the last page is index 200 + 55 = 255, the Reserved broadcast address.
        assertEquals("Reserved", table().getValueAt(55, 1));
        assertFalse(next.isEnabled());
        Gui.run(() -> Gui.click(view.getFrame(), "previousButton"));
        assertEquals("10.0.1.100", table().getValueAt(0, 0));
        Gui.run(() -> Gui.click(view.getFrame(), "firstButton"));
        assertEquals("Page: 1 of 3", page());
        assertEquals("10.0.1.0", table().getValueAt(0, 0));
        assertTrue(next.isEnabled());
    }

    @Test
    void theSearchListsTheMatchingAddressesOfThePickedSite() throws Exception {
        subnet(1, "10.0.1.0", 24, "10", "users");
        for (IPObject ip : msAccess.getIpAddress(1, 1).subList(5, 8)) {
            msAccess.updateIPAddress(new IPObject(ip.getIpIndex(), 1, 1, ip.getIpAddress(), "web" + ip.getIpIndex(), "", ""));
        }
        msAccess.insertIpAddress(new IPObject(2, 9, 0, "", "", ""), 167772160L, 4);
        msAccess.updateIPAddress(new IPObject(258, 2, 9, 167772161L, "web-other-site", "", ""));

        Gui.run(() -> {
            Gui.type(view.getFrame(), "searchField", "web");
            Gui.click(view.getFrame(), "searchButton");
        });
        // Only the three web addresses of the Lab subnet match, and the lowest address comes
        // first.
        assertEquals(3, table().getRowCount());
        assertEquals("10.0.1.5 web6", table().getValueAt(0, 0) + " " + table().getValueAt(0, 1));
        assertEquals("Page: 1 of 1", page());
    }

    @Test
    void anAddressIsModifiedAndCleared() throws Exception {
        subnet(1, "10.0.1.0", 24, "10", "users");
        Gui.run(() -> Gui.pick(SUB, "10.0.1.0"));
        Gui.run(() -> table().setRowSelectionInterval(9, 9));
        Gui.run(() -> ControllerFactory.displayIPAction(1), d -> {
            Gui.type(d, "hostnameField", "printer");
            Gui.type(d, "locationField", "room 2");
            Gui.type(d, "descriptionField", "colour");
            Gui.click(d, "ipModify");
        });
        assertEquals("10.0.1.9 printer room 2 colour", table().getValueAt(9, 0) + " " + table().getValueAt(9, 1)
                + " " + table().getValueAt(9, 2) + " " + table().getValueAt(9, 3));

        Gui.run(() -> table().setRowSelectionInterval(9, 9));
        // Command -1 blanks the host name, location and description but keeps the address row
        // itself.
        Gui.run(() -> ControllerFactory.displayIPAction(-1), d -> Gui.click(d, "ipModify"));
        IPObject cleared = msAccess.getIpAddress(1, 1).get(9);
        assertEquals("||", cleared.getHostname() + "|" + cleared.getLocation() + "|" + cleared.getDescription());
    }

    @Test
    void theExportWritesAHeaderAndALineAnAddress() throws Exception {
        // After setup only a supernet is picked, so the export stops at its precondition and opens
        // no form.
        assertEquals(List.of("Select an end subnet to proceed."), Gui.run(() -> ControllerFactory.displayExportAction()));

        subnet(1, "10.0.1.0", 24, "10", "users");
        Gui.run(() -> Gui.pick(SUB, "10.0.1.0"));
        Path file = Files.createTempDirectory("export").resolve("lab.csv");
        // Confirming with an empty file field shows a message instead of writing.
        assertEquals(List.of("Enter a file name!"), Gui.run(() -> ControllerFactory.displayExportAction(), d -> Gui.click(d, "exportButton")));
        Gui.run(() -> ControllerFactory.displayExportAction(), d -> {
            Gui.type(d, "fileField", file.toString());
            Gui.click(d, "exportButton");
        });
        List<String> lines = Files.readAllLines(file);
        // One header line plus one line for each of the 256 addresses.
        assertEquals(257, lines.size());
        assertEquals("IP Address,Host Name,Location,Description", lines.get(0));
        // The columns are address, host, location and description; blank fields leave empty cells.
        assertEquals("10.0.1.0,Reserved,,", lines.get(1));
        assertEquals("10.0.1.255,Reserved,,", lines.get(256));
    }
}
