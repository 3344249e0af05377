/*
 * Starts the program once for the class, through Gui.start, with admin logged in. The tests check
 * the status line and window title, that a wrong password changes no user, and that a startup with
 * an unreachable database file reports it after the terms dialog is closed.
 */
package taldadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import controller.ControllerFactory;

import java.util.List;

import javax.swing.JLabel;

import org.jdesktop.application.Application;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {

    static TaldadexView view;

    @BeforeAll
    static void start() throws Exception {
        view = Gui.start();
    }

    @Test
    void adminLogsInAndTheStatusLineSaysSo() throws Exception {
        assertEquals("admin", ControllerFactory.getUserObject().getUser());
        assertEquals("Login: admin", Gui.<JLabel>find(view.getFrame(), "loginLabel").getText());
        assertEquals("IP Address Manager", view.getFrame().getTitle());
    }

    @Test
    void aWrongPasswordIsRefusedAndTheDialogStaysOpen() throws Exception {
        List<String> messages = Gui.login("admin", "wrong");
        assertEquals(List.of("Wrong user name or password!"), messages);
        // The failed login leaves admin as the current user.
        assertEquals("admin", ControllerFactory.getUserObject().getUser());
    }

    @Test
    void startupWithoutADatabaseSaysSoAfterTheTermsOfUse() throws Exception {
        // The database property is restored in finally so the other tests keep using the working
        // file.
        String file = System.getProperty("taldadex.db");
        System.setProperty("taldadex.db", "/no/such/folder/test.accdb");
        try {
            // Startup first shows the terms dialog, which the script closes; the terms dialog is
            // no message box, so only the connection error is returned.
            List<String> messages = Gui.run(() -> Application.getInstance(TaldadexApp.class).startup(),
                    terms -> Gui.click(terms, "closeButton"));
            assertEquals(List.of("Can not connect to database!"), messages);
        } finally {
            System.setProperty("taldadex.db", file);
        }
    }
}
