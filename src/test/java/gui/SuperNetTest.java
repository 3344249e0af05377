/*
 * Tests the supernet dialog as a user would drive it. Before each test, a new database file is
 * opened with admin logged in, and the sites North and South are added. superNet fills and submits
 * the dialog, then returns the message boxes shown, plus any recommendation left in the dialog's
 * label. The tests check those messages, the tree drawn in the supernet panel and the activity
 * log. Modifying and deleting act on the supernet last picked in that tree, so each is preceded by
 * Gui.pick.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import controller.ControllerFactory;

import db.MsAccess;
import db.MsFactory;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import taldadex.Gui;
import taldadex.IPLog;
import taldadex.SubnetObject;

class SuperNetTest {

    /**
     * Panel number passed to Gui.tree and Gui.pick to read and select the supernet tree.
     */
    static final int SUPER = ControllerFactory.SUPER_PANEL;

    @BeforeEach
    void start() throws Exception {
        // Gui.start points the program at a new temporary database file, so no supernet, user or
        // log entry carries over between tests.
        Gui.start();
        SiteTest.addSite("North");
        SiteTest.addSite("South");
    }

    /** Fills the supernet dialog; the site is picked only when adding. */
    static List<String> superNet(int command, String site, String net, int bits, String description) throws Exception {
        // A one-element array lets the script lambda hand back the label text, read before Gui
        // disposes the dialog.
        String[] recommended = new String[1];
        List<String> messages = Gui.run(() -> ControllerFactory.displaySuperNetAction(command), d -> {
            if (site != null) {
                Gui.<JComboBox>find(d, "siteListCombox").setSelectedItem(site);
            }
            Gui.type(d, "superNetField", net);
            // The mask combo is indexed as 30 minus the prefix length, so /16 selects index 14 and
            // /30 index 0; this relies on the combo listing masks from /30 downward one bit at a
            // time.
            Gui.<JComboBox>find(d, "superNetMaskCombox").setSelectedIndex(30 - bits);
            Gui.type(d, "descriptionField", description);
            Gui.click(d, "superNetAdd");
            recommended[0] = Gui.<JLabel>find(d, "errorMsgLabel").getText();
        });
        // A recommendation appears in the dialog's label, not in a message box, so it is appended
        // after the box messages, as the first assertion of
        // aSupernetThatIsNoBaseOrOverlapsIsRefused expects.
        if (recommended[0].startsWith("Recommend")) {
            messages.add(recommended[0]);
        }
        return messages;
    }

    @Test
    void aSupernetIsAddedModifiedAndDeleted() throws Exception {
        // An empty list means no message box was shown, so the add was accepted.
        assertEquals(List.of(), superNet(1, "North", "10.0.0.0", 16, "campus"));
        assertEquals("Sites\n  North\n    10.0.0.0 /16 - campus\n  South\n", Gui.tree(SUPER));

        Gui.run(() -> Gui.pick(SUPER, "10.0.0.0"));
        // Site is null because modifying works on the picked supernet and leaves the site combo
        // untouched.
        assertEquals(List.of(), superNet(0, null, "10.0.0.0", 15, "campus and lab"));
        assertEquals("Sites\n  North\n    10.0.0.0 /15 - campus and lab\n  South\n", Gui.tree(SUPER));

        Gui.run(() -> Gui.pick(SUPER, "10.0.0.0"));
        // Command -1 opens the dialog for the picked supernet, and clicking its superNetAdd button
        // removes it.
        Gui.run(() -> ControllerFactory.displaySuperNetAction(-1), d -> Gui.click(d, "superNetAdd"));
        assertEquals("Sites\n  North\n  South\n", Gui.tree(SUPER));
        // Only activities ending in "Supernet" are kept and sorted, so the check holds whatever
        // order the three actions were logged in.
        assertEquals(List.of("Delete Supernet", "Insert Supernet", "Update Supernet"),
                new MsAccess(MsFactory.getConnection()).getLogs().stream().map(IPLog::getActivity)
                        .filter(a -> a.endsWith("Supernet")).sorted().toList());
    }

    @Test
    void aSupernetThatIsNoBaseOrOverlapsIsRefused() throws Exception {
        assertEquals(List.of("Invalid supernet mask or base! please see recommend supernet and mask in red",
                "Recommend supernet/mask: 10.0.0.0/16"), superNet(1, "North", "10.0.0.5", 16, ""));
        // The placeholder entry of the site combo counts as no site.
        assertEquals(List.of("Select a site!"), superNet(1, "Select a site...", "10.0.0.0", 16, ""));
        assertEquals(List.of("Invalid Supernet!"), superNet(1, "North", "10.0.0", 16, ""));

        superNet(1, "North", "10.0.0.0", 16, "");
        assertEquals(List.of("Conflict with other supernets!"), superNet(1, "North", "10.0.128.0", 17, ""));
        assertEquals(List.of("Conflict with other supernets!"), superNet(1, "North", "10.0.0.0", 8, ""));
        // Another site may hold the same range.
        assertEquals(List.of(), superNet(1, "South", "10.0.0.0", 16, ""));

        // A modified range must still hold the supernet's subnets.
        MsAccess msAccess = new MsAccess(MsFactory.getConnection());
        msAccess.insertSubnet(new SubnetObject(1, 167837696L, 256, 3, 1, "10.1.0.0/24 of supernet 3"));
        superNet(1, "North", "10.1.0.0", 16, "");
        Gui.run(() -> Gui.pick(SUPER, "10.1.0.0"));
        assertEquals(List.of("Conflict with other supernets or with its subnets!"), superNet(0, null, "10.1.128.0", 17, ""));
        assertEquals(List.of(), superNet(0, null, "10.1.0.0", 17, ""));
    }

    @Test
    void theTreeListsSitesWithTheirSupernetsAndPickingShowsTheSite() throws Exception {
        superNet(1, "South", "192.168.0.0", 16, "");
        superNet(1, "North", "172.16.0.0", 12, "");
        superNet(1, "North", "10.0.0.0", 8, "core");
        assertEquals("Sites\n  North\n    10.0.0.0 /8 - core\n    172.16.0.0 /12\n  South\n    192.168.0.0 /16\n", Gui.tree(SUPER));

        // Picking a supernet makes its site the current site and fills the text panel with that
        // site.
        Gui.run(() -> Gui.pick(SUPER, "192.168.0.0"));
        assertEquals("South", ControllerFactory.getSiteObject().getSite());
        assertEquals("South\nSouth street\n\n\n", Gui.first(ControllerFactory.getPanel(ControllerFactory.TEXT_PANEL), JTextArea.class).getText());
    }
}
