/*
 * Builds the main window's components and hands the working ones to ControllerFactory, which then
 * draws into the panels and drives the page label and the paging buttons. The constructor
 * registers the four panels, the label and the four buttons before asking for the first "SuperNet"
 * display, so that display has somewhere to draw. The search and paging buttons share one listener
 * that changes ControllerFactory's page number or search criteria and then redraws. Each menu item
 * calls its own ControllerFactory action directly and never passes through that listener.
 */
package taldadex;

import controller.ControllerFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import org.jdesktop.application.FrameView;

/**
 * The main window: the site tree over the subnet tree on the left, the site details over the
 * address table on the right, with the search bar and the paging buttons under the table and the
 * login on the status line. Every menu item opens one of the ControllerFactory actions.
 */
public class TaldadexView extends FrameView implements ActionListener {

    public TaldadexView(TaldadexApp app) {
        super(app);
        // The frame that the start-up dialogs already use as their owner becomes this window.
        setFrame(app.getMainFrame());
        // The components have to exist before they are registered with ControllerFactory below.
        initComponents();

        // The panels are registered under ControllerFactory's own keys; SubnetTest reads
        // TABLE_PANEL back the same way to find the address table.
        ControllerFactory.setPanel(ControllerFactory.SUPER_PANEL, superNetPanel);
        ControllerFactory.setPanel(ControllerFactory.SUB_PANEL, subnetPanel);
        ControllerFactory.setPanel(ControllerFactory.TABLE_PANEL, tablePanel);
        ControllerFactory.setPanel(ControllerFactory.TEXT_PANEL, textPanel);
        ControllerFactory.setPageLabel(pageLabel);
        // The paging buttons are registered by position, 0 to 3, in the order first, previous,
        // next, last.
        ControllerFactory.setButton(0, firstButton);
        ControllerFactory.setButton(1, previousButton);
        ControllerFactory.setButton(2, nextButton);
        ControllerFactory.setButton(3, lastButton);
        // This call comes last, so every panel and control it may update is already registered.
        ControllerFactory.display("SuperNet");
    }

    /**
     * Called from outside this class to put the logged-in user on the status line.
     */
    public void setLogin(String login) {
        loginLabel.setText(login);
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == searchButton) {
            // A new search always starts at page 1, and the criteria must be set before
            // displaySearchAction reads them. The combo supplies the field name and the search
            // text is trimmed.
            ControllerFactory.setCurrentPage(1);
            ControllerFactory.setSearchCriteria(searchCombox.getSelectedItem().toString(), searchField.getText().trim());
            ControllerFactory.displaySearchAction();
            // Returning here keeps the search result from being replaced by the "IpAddress"
            // display below.
            return;
        }
        if (source == firstButton) {
            ControllerFactory.setCurrentPage(1);
        } else if (source == previousButton) {
            // The page number changes without a bounds check. At the first and last page the
            // previous and next buttons are disabled, as SubnetTest checks, so these clicks cannot
            // arrive there.
            ControllerFactory.setCurrentPage(ControllerFactory.getCurrentPage() - 1);
        } else if (source == nextButton) {
            ControllerFactory.setCurrentPage(ControllerFactory.getCurrentPage() + 1);
        } else if (source == lastButton) {
            // Last jumps to getNumOfPage(); for example, 256 addresses at 100 a page gives page 3.
            ControllerFactory.setCurrentPage(ControllerFactory.getNumOfPage());
        }
        // Each of the four paging buttons ends here, redrawing the address table at the new page.
        ControllerFactory.display("IpAddress");
    }

    private void initComponents() {
        superNetPanel = new JPanel();
        subnetPanel = new JPanel();
        textPanel = new JPanel(new BorderLayout());
        tablePanel = new JPanel();
        // The three entries are the field names handed to setSearchCriteria.
        searchCombox = new JComboBox(new String[] {"Hostname", "Location", "Description"});
        searchField = new JTextField(20);
        searchButton = button("Search", "searchButton");
        firstButton = button("First", "firstButton");
        previousButton = button("Previous", "previousButton");
        pageLabel = new JLabel();
        nextButton = button("Next", "nextButton");
        lastButton = button("Last", "lastButton");
        // A single space gives the label a text height before setLogin is first called.
        loginLabel = new JLabel(" ");

        // These are only preferred sizes, which the split panes use as the starting layout.
        superNetPanel.setPreferredSize(new Dimension(250, 300));
        subnetPanel.setPreferredSize(new Dimension(250, 300));
        textPanel.setPreferredSize(new Dimension(600, 100));
        tablePanel.setPreferredSize(new Dimension(600, 400));
        searchField.setName("searchField"); // NOI18N
        pageLabel.setName("pageLabel"); // NOI18N
        loginLabel.setName("loginLabel"); // NOI18N

        JPanel searchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        searchPanel.add(new JLabel("Search"));
        searchPanel.add(searchCombox);
        searchPanel.add(searchField);
        searchPanel.add(searchButton);
        JPanel pagePanel = new JPanel();
        pagePanel.add(firstButton);
        pagePanel.add(previousButton);
        pagePanel.add(pageLabel);
        pagePanel.add(nextButton);
        pagePanel.add(lastButton);
        JPanel barPanel = new JPanel(new BorderLayout());
        barPanel.add(searchPanel, BorderLayout.NORTH);
        barPanel.add(pagePanel, BorderLayout.SOUTH);

        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.add(textPanel, BorderLayout.NORTH);
        rightPanel.add(tablePanel, BorderLayout.CENTER);
        rightPanel.add(barPanel, BorderLayout.SOUTH);
        JSplitPane leftPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, superNetPanel, subnetPanel);
        JSplitPane mainPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPane, rightPanel);
        JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        statusPanel.add(loginLabel);

        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = menu(menuBar, "File");
        // quit is taken from the application framework's action map, so File leaves the program
        // through the framework's own exit path.
        fileMenu.add(getContext().getActionMap().get("quit"));
        JMenu siteMenu = menu(menuBar, "Site");
        // The integer chooses the mode for site, supernet and subnet alike: 1 add, 0 modify, -1
        // delete, as the tests drive them.
        item(siteMenu, "Add", e -> ControllerFactory.displaySiteAction(1));
        item(siteMenu, "Modify", e -> ControllerFactory.displaySiteAction(0));
        item(siteMenu, "Delete", e -> ControllerFactory.displaySiteAction(-1));
        JMenu superNetMenu = menu(menuBar, "Supernet");
        item(superNetMenu, "Add", e -> ControllerFactory.displaySuperNetAction(1));
        item(superNetMenu, "Modify", e -> ControllerFactory.displaySuperNetAction(0));
        item(superNetMenu, "Delete", e -> ControllerFactory.displaySuperNetAction(-1));
        JMenu subnetMenu = menu(menuBar, "Subnet");
        item(subnetMenu, "Add", e -> ControllerFactory.displaySubnetAction(1));
        item(subnetMenu, "Modify", e -> ControllerFactory.displaySubnetAction(0));
        item(subnetMenu, "Delete", e -> ControllerFactory.displaySubnetAction(-1));
        JMenu ipMenu = menu(menuBar, "IP Address");
        // For addresses, 1 opens the modify form and -1 the clear form. There is no add item,
        // because the addresses of a subnet appear when the subnet is added.
        item(ipMenu, "Modify", e -> ControllerFactory.displayIPAction(1));
        item(ipMenu, "Delete", e -> ControllerFactory.displayIPAction(-1));
        item(ipMenu, "Export", e -> ControllerFactory.displayExportAction());
        JMenu toolsMenu = menu(menuBar, "Tools");
        item(toolsMenu, "VLANs", e -> ControllerFactory.displayVlanAction());
        item(toolsMenu, "Log", e -> ControllerFactory.displayLogAction());
        JMenu userMenu = menu(menuBar, "Users");
        // These take the same 1 and 0 values as UserDetailDialog's command: 1 adds a user and 0
        // edits one's own details.
        item(userMenu, "Add user", e -> ControllerFactory.displayAdminAction(1));
        item(userMenu, "My details", e -> ControllerFactory.displayAdminAction(0));
        item(userMenu, "Delete users", e -> ControllerFactory.displayDeleteUser());
        JMenu helpMenu = menu(menuBar, "Help");
        item(helpMenu, "Licence", e -> ControllerFactory.displayLicenseAction());
        item(helpMenu, "Terms of use", e -> ControllerFactory.displayTermOfUseAction());

        // FrameView places the component, the menu bar and the status bar in the frame set in the
        // constructor.
        setComponent(mainPane);
        setMenuBar(menuBar);
        setStatusBar(statusPanel);
    }

    /**
     * Each button gets a component name, which the tests use to find it, and this view as its
     * listener, so all five route through actionPerformed.
     */
    private JButton button(String text, String name) {
        JButton button = new JButton(text);
        button.setName(name);
        button.addActionListener(this);
        return button;
    }

    private static JMenu menu(JMenuBar menuBar, String text) {
        JMenu menu = new JMenu(text);
        menuBar.add(menu);
        return menu;
    }

    /**
     * Menu items get their own listener rather than this view, so actionPerformed never sees them.
     */
    private static void item(JMenu menu, String text, ActionListener action) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(action);
        menu.add(item);
    }

    private JPanel superNetPanel;
    private JPanel subnetPanel;
    private JPanel textPanel;
    private JPanel tablePanel;
    private JComboBox searchCombox;
    private JTextField searchField;
    private JButton searchButton;
    private JButton firstButton;
    private JButton previousButton;
    private JLabel pageLabel;
    private JButton nextButton;
    private JButton lastButton;
    private JLabel loginLabel;
}
