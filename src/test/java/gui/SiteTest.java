/*
 * Drives the site dialog through the running GUI and checks the drawn site tree, the stored site
 * rows and the activity log. Gui.run triggers an action, runs the given steps on the dialog it
 * opens, and returns the texts of the messages shown. SubnetTest reuses addSite to create its
 * site.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import controller.ControllerFactory;

import db.MsAccess;
import db.MsFactory;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import taldadex.Gui;
import taldadex.IPLog;
import taldadex.SiteObject;

class SiteTest {

    static final int SUPER = ControllerFactory.SUPER_PANEL;

    @BeforeAll
    static void start() throws Exception {
        Gui.start();
    }

    static List<String> addSite(String name) throws Exception {
        // Command 1 opens the add form; siteAdd is the confirm button in every mode, as the modify
        // and delete steps below show.
        return Gui.run(() -> ControllerFactory.displaySiteAction(1), d -> {
            Gui.type(d, "siteName", name);
            Gui.type(d, "siteAddress", name + " street");
            Gui.click(d, "siteAdd");
        });
    }

    @Test
    void sitesAreAddedModifiedAndDeletedThroughTheSiteMenu() throws Exception {
        addSite("Alpha");
        addSite("Beta");
        assertEquals("Sites\n  Alpha\n  Beta\n", Gui.tree(SUPER));

        // Picking a node in the supernet panel sets the current site that modify and delete then
        // act on.
        Gui.run(() -> Gui.pick(SUPER, "Alpha"));
        Gui.run(() -> ControllerFactory.displaySiteAction(0), d -> {
            Gui.type(d, "siteName", "Aleph");
            Gui.click(d, "siteAdd");
        });
        Gui.run(() -> Gui.pick(SUPER, "Beta"));
        Gui.run(() -> ControllerFactory.displaySiteAction(-1), d -> Gui.click(d, "siteAdd"));
        assertEquals("Sites\n  Aleph\n", Gui.tree(SUPER));
        // printSite starts with the name, a line break and the address: "Aleph" (5) + newline (1)
        // + "Alpha street" (12) = 18 characters. The address keeps its old value because the
        // modify step only retyped the name.
        assertEquals("Aleph\nAlpha street", ((SiteObject) new MsAccess(MsFactory.getConnection()).getSites().get(0)).printSite().substring(0, 18));

        // Sorted so the check does not depend on the order in which the log rows come back.
        List<String> activities = new MsAccess(MsFactory.getConnection()).getLogs().stream()
                .map(IPLog::getActivity).sorted().collect(Collectors.toList());
        assertEquals(List.of("Delete Site", "Insert Site", "Insert Site", "Update Site"), activities);
    }

    @Test
    void modifyingWithoutASiteAndAnEmptyNameAreRefused() throws Exception {
        // With the current site cleared, modify stops at its message and no form is opened.
        Gui.run(() -> ControllerFactory.setSiteObject(null));
        assertEquals(List.of("Select a site to proceed."), Gui.run(() -> ControllerFactory.displaySiteAction(0)));
        // A name of a single space is refused like an empty one.
        assertEquals(List.of("Invalide site name!"), addSite(" "));
    }
}
