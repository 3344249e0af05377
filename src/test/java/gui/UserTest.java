/*
 * Tests user administration, login, password storage, the activity log and the VLAN list by
 * driving their dialogs through Gui. userDetails adds a user (command 1) or changes the logged-in
 * user's details (command 0). rows reads every row of the first table in a dialog. Each test
 * starts on a new database where admin is logged in. Some tests switch user with Gui.login and
 * rely on the rights that user has.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import controller.ControllerFactory;

import db.MsAccess;
import db.MsFactory;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import taldadex.Gui;
import taldadex.UserObject;

class UserTest {

    @BeforeEach
    void start() throws Exception {
        Gui.start();
    }

    /**
     * Only adding types a user name; with command 0 the name field is left as the dialog shows it,
     * and the change applies to the logged-in user.
     */
    static List<String> userDetails(int command, String user, String password, String password2, String firstname) throws Exception {
        return Gui.run(() -> ControllerFactory.displayAdminAction(command), d -> {
            if (command == 1) {
                Gui.type(d, "userField", user);
            }
            Gui.type(d, "passwordField", password);
            Gui.type(d, "password2Field", password2);
            Gui.type(d, "firstnameField", firstname);
            Gui.click(d, "userSave");
        });
    }

    /** The rows of the first table of the dialog that the job opens, each row's cells joined. */
    static List<String> rows(Gui.Job job, boolean[] clearEnabled) throws Exception {
        // Rows are gathered inside the script because Gui disposes the dialog as soon as the
        // script returns.
        List<String> rows = new ArrayList<String>();
        Gui.run(job, d -> {
            JTable table = Gui.first(d.getContentPane(), JTable.class);
            for (int row = 0; row < table.getRowCount(); row++) {
                StringBuilder cells = new StringBuilder();
                for (int col = 0; col < table.getColumnCount(); col++) {
                    cells.append(col == 0 ? "" : "|").append(table.getValueAt(row, col));
                }
                rows.add(cells.toString());
            }
            // clearEnabled is optional; callers pass null when they do not check the clear button.
            if (clearEnabled != null) {
                clearEnabled[0] = Gui.<JButton>find(d, "clearButton").isEnabled();
            }
        });
        return rows;
    }

    @Test
    void anAdministratorAddsAUserAndBadDetailsAreRefused() throws Exception {
        assertEquals(List.of(), userDetails(1, "ann", "pw1", "pw1", "Ann"));
        assertEquals(List.of("User ann already exists!"), userDetails(1, "ann", "pw1", "pw1", ""));
        assertEquals(List.of("The passwords do not match!"), userDetails(1, "bob", "pw1", "pw2", ""));
        assertEquals(List.of("Enter a password!"), userDetails(1, "bob", "", "", ""));
        // A name of one blank is refused as if empty.
        assertEquals(List.of("Enter a user name!"), userDetails(1, " ", "pw1", "pw1", ""));
        // Two users are admin and ann; none of the refused attempts was stored.
        assertEquals(2, new MsAccess(MsFactory.getConnection()).getAllUser().size());
    }

    @Test
    void aUserChangesHerOwnDetailsButAddsAndDeletesNoUsers() throws Exception {
        userDetails(1, "ann", "pw1", "pw1", "");
        Gui.login("ann", "pw1");
        assertEquals(List.of("You are not authorized to add a new user! Please login as admin"), Gui.run(() -> ControllerFactory.displayAdminAction(1)));
        assertEquals(List.of("You are not authorized to delete a user! Please login as admin"), Gui.run(() -> ControllerFactory.displayDeleteUser()));

        assertEquals(List.of(), userDetails(0, null, "pw2", "pw2", "Ann"));
        assertEquals("Ann", ControllerFactory.getUserObject().getFirstname());
        // Once the password is changed, the old one no longer logs in.
        assertEquals(List.of("Wrong user name or password!"), Gui.login("ann", "pw1"));
        assertEquals(List.of(), Gui.login("ann", "pw2"));
        assertEquals("Ann", ControllerFactory.getUserObject().getFirstname());
    }

    @Test
    void passwordsAreKeptAsSaltedDigestsAndAPlainOneIsReplacedAtLogin() throws Exception {
        userDetails(1, "ann", "pw1", "pw1", "");
        userDetails(1, "bob", "pw1", "pw1", "");
        Statement statement = MsFactory.getConnection().createStatement();
        // Writing a plain password straight into the table lets the test check that login still
        // accepts it and then stores it as a digest.
        statement.executeUpdate("UPDATE Users SET Password = 'old' WHERE Username = 'admin'");
        assertEquals(List.of(), Gui.login("admin", "old"));

        List<String> stored = new ArrayList<String>();
        // Ordered by name, rows 0, 1 and 2 are admin, ann and bob.
        ResultSet rs = statement.executeQuery("SELECT Password FROM Users ORDER BY Username");
        while (rs.next()) {
            // Each stored value, admin's included after its plain one was replaced at login, has
            // 16 base64 characters, a colon and 32 base64 characters.
            assertTrue(rs.getString(1).matches("[A-Za-z0-9+/]{16}:[A-Za-z0-9+/]{32}"), rs.getString(1));
            stored.add(rs.getString(1));
        }
        // ann and bob both use pw1, yet their stored values differ.
        assertNotEquals(stored.get(1), stored.get(2));
        // The stored value itself is not accepted as a password.
        assertEquals(List.of("Wrong user name or password!"), Gui.login("ann", stored.get(1)));
        assertEquals(List.of(), Gui.login("admin", "old"));
    }

    @Test
    void theTickedUsersAreDeleted() throws Exception {
        userDetails(1, "ann", "pw1", "pw1", "");
        userDetails(1, "bob", "pw1", "pw1", "");
        Gui.run(() -> ControllerFactory.displayDeleteUser(), d -> {
            JTable table = Gui.first(d.getContentPane(), JTable.class);
            // Column 3 of row 1, which is ann's row, is ticked.
            table.setValueAt(true, 1, 3);
            Gui.click(d, "deleteButton");
            assertEquals(2, table.getRowCount());
        });
        List<String> users = new ArrayList<String>();
        for (UserObject user : new MsAccess(MsFactory.getConnection()).getAllUser()) {
            users.add(user.getUser());
        }
        assertEquals(List.of("admin", "bob"), users);
    }

    @Test
    void theLogListsTheNewestFirstAndOnlyAnAdministratorClearsIt() throws Exception {
        userDetails(1, "ann", "pw1", "pw1", "");
        // A wait of over a second gives the two log entries different times, so their newest-first
        // order is decided.
        Thread.sleep(1100);
        SiteTest.addSite("Lab");
        List<String> log = rows(() -> ControllerFactory.displayLogAction(), null);
        assertEquals(2, log.size());
        assertTrue(log.get(0).endsWith("|Insert Site|admin-> Lab"), log.get(0));
        assertTrue(log.get(1).endsWith("|Insert user|admin->ann"), log.get(1));

        boolean[] clearEnabled = new boolean[1];
        Gui.login("ann", "pw1");
        rows(() -> ControllerFactory.displayLogAction(), clearEnabled);
        // ann is no administrator, so the clear button is disabled for her.
        assertFalse(clearEnabled[0]);

        Gui.login("admin", "admin");
        Gui.run(() -> ControllerFactory.displayLogAction(), d -> Gui.click(d, "clearButton"));
        // Clearing empties the whole log, including entries from this test.
        assertEquals(0, new MsAccess(MsFactory.getConnection()).getLogs().size());
    }

    @Test
    void theVlansOfThePickedSiteAreListed() throws Exception {
        Gui.run(() -> ControllerFactory.setSiteObject(null));
        // With no site picked, the VLAN list is refused with a message.
        assertEquals(List.of("Select a site to proceed."), Gui.run(() -> ControllerFactory.displayVlanAction()));

        SiteTest.addSite("Lab");
        SuperNetTest.superNet(1, "Lab", "10.0.0.0", 16, "");
        Gui.run(() -> Gui.pick(ControllerFactory.SUPER_PANEL, "10.0.0.0"));
        SubnetTest.subnet(1, "10.0.1.0", 24, "10", "users");
        SubnetTest.subnet(1, "10.0.2.0", 24, "", "");
        // Picking the site node makes Lab the current site for the VLAN list.
        Gui.run(() -> Gui.pick(ControllerFactory.SUPER_PANEL, "Lab"));
        // The subnet with an empty VLAN shows "-" in the first column.
        assertEquals(List.of("10|users|10.0.1.0/24|", "-||10.0.2.0/24|"), rows(() -> ControllerFactory.displayVlanAction(), null));
    }
}
