package taldadex;

import controller.ControllerFactory;

import db.MsFactory;

import gui.UserDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jdesktop.application.Application;

/**
 * Drives the program as a user does: the start behind the licence check, modal dialogs filled
 * and clicked by scripts, and the message boxes they show read and closed.
 */
public final class Gui {

    /**
     * Work for the event thread that may throw checked exceptions.
     */
    public interface Job {
        void run() throws Exception;
    }

    /**
     * Kept across starts: the application shows one frame, and later starts only redraw its
     * panels.
     */
    static TaldadexView view;

    /**
     * Does the rest of TaldadexApp.startup() on a new database file, logging in admin through
     * UserDialog, and clears the picked site, supernet and subnet.
     */
    public static TaldadexView start() throws Exception {
        // A new file for each start, so no test sees another's data.
        System.setProperty("taldadex.db", Files.createTempDirectory("taldadex").resolve("test.accdb").toString());
        run(() -> {
            MsFactory.setConnection();
            // ControllerFactory keeps the picked objects in static fields that outlive a test.
            ControllerFactory.setSiteObject(null);
            ControllerFactory.setSuperNetObject(null);
            ControllerFactory.setSubnetObject(null);
            ControllerFactory.setTableData(null);
            TaldadexApp app = Application.getInstance(TaldadexApp.class);
            if (view == null) {
                view = new TaldadexView(app);
                app.show(view);
            } else {
                // Redraws the supernet panel from the new database.
                ControllerFactory.display("SuperNet");
            }
        });
        // Called outside run(), since login runs its own job and invokeAndWait cannot be called
        // from the event thread.
        login("admin", "admin");
        run(() -> {
            view.setLogin("Login: " + ControllerFactory.getUserObject().getUser());
            ControllerFactory.setView(view);
            ControllerFactory.setConnection(MsFactory.getConnection());
        });
        return view;
    }

    /** Logs in through UserDialog's own button; returns the messages it showed. */
    public static List<String> login(String user, String password) throws Exception {
        // show() blocks on the modal dialog until the script has filled and clicked it.
        return run(() -> TaldadexApp.getApplication().show(new UserDialog(TaldadexApp.getApplication().getMainFrame(), true, MsFactory.getConnection())),
                d -> {
                    type(d, "userField", user);
                    type(d, "passwordField", password);
                    click(d, "loginButton");
                });
    }

    /**
     * Runs the job on the event thread. Each dialog that it opens is handed to the next script,
     * then closed if the script left it open (one past the scripts is closed at once), and each
     * message box is read and closed. Returns the messages in the order shown.
     */
    @SafeVarargs
    public static List<String> run(Job job, Consumer<JDialog>... scripts) throws Exception {
        // Written on the event thread and read by the test thread.
        List<String> messages = new CopyOnWriteArrayList<String>();
        Deque<Consumer<JDialog>> todo = new ArrayDeque<Consumer<JDialog>>(Arrays.asList(scripts));
        // By identity, so each dialog is handled once however its equals behaves.
        Set<Window> seen = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
        // Polls from another thread because the job holds the event thread inside modal dialogs.
        // Their event loops still run the invokeAndWait scans.
        Thread watcher = new Thread(() -> {
            try {
                while (!Thread.interrupted()) {
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window window : Window.getWindows()) {
                            if (!(window instanceof JDialog) || !window.isShowing() || !seen.add(window)) {
                                continue;
                            }
                            JDialog dialog = (JDialog) window;
                            // A dialog holding a JOptionPane is a message box: its text is kept
                            // and it is closed unanswered.
                            JOptionPane pane = first(dialog, JOptionPane.class);
                            if (pane != null) {
                                messages.add(String.valueOf(pane.getMessage()));
                                dialog.dispose();
                            } else {
                                // Past the scripts, an empty script closes the dialog at once.
                                Consumer<JDialog> script = todo.isEmpty() ? d -> { } : todo.poll();
                                // Later, not inside this scan: a click may open another modal
                                // dialog. That would block the scan, and only the scan closes it.
                                SwingUtilities.invokeLater(() -> {
                                    script.accept(dialog);
                                    dialog.dispose();
                                });
                            }
                        }
                    });
                    Thread.sleep(20);
                }
            } catch (InterruptedException | InvocationTargetException e) {
                // the job has ended
            }
        });
        watcher.start();
        // Held here and rethrown as it was, since invokeAndWait wraps what the job throws.
        Exception[] failure = new Exception[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    job.run();
                } catch (Exception e) {
                    failure[0] = e;
                }
            });
        } finally {
            // Stopped and joined before returning, so no later scan adds messages or takes
            // scripts.
            watcher.interrupt();
            watcher.join();
        }
        if (failure[0] != null) {
            throw failure[0];
        }
        return messages;
    }

    /**
     * Depth-first, the first match wins. A missing name fails the test with an AssertionError.
     */
    public static <T extends Component> T find(Container container, String name) {
        for (Component c : all(container, Component.class)) {
            if (name.equals(c.getName())) {
                @SuppressWarnings("unchecked")
                T found = (T) c;
                return found;
            }
        }
        throw new AssertionError("no component " + name);
    }

    /**
     * Null when there is none.
     */
    public static <T> T first(Container container, Class<T> type) {
        List<T> found = all(container, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Depth-first over all descendants. The container itself is not tested.
     */
    public static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    /**
     * Replaces the whole text without key events.
     */
    public static void type(Container container, String name, String text) {
        Gui.<JTextComponent>find(container, name).setText(text);
    }

    public static void click(Container container, String name) {
        Gui.<AbstractButton>find(container, name).doClick();
    }

    /** The tree drawn in a panel, one line a node, indented two spaces a level. */
    public static String tree(int panel) {
        // An empty string when the panel holds no tree.
        JTree tree = first(ControllerFactory.getPanel(panel), JTree.class);
        StringBuilder text = new StringBuilder();
        if (tree != null) {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
            for (Object node : Collections.list(root.preorderEnumeration())) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) node;
                text.append("  ".repeat(n.getLevel())).append(n.getUserObject().toString().trim()).append('\n');
            }
        }
        return text.toString();
    }

    /** Picks the tree node of the panel whose text starts with the given text. */
    public static void pick(int panel, String text) {
        JTree tree = first(ControllerFactory.getPanel(panel), JTree.class);
        for (int row = 0; row < tree.getRowCount(); row++) {
            if (tree.getPathForRow(row).getLastPathComponent().toString().trim().startsWith(text)) {
                tree.setSelectionRow(row);
                return;
            }
        }
        throw new AssertionError("no node " + text + " in\n" + tree(panel));
    }
}
