/*
 * Builds the site tree: one node per site from getSites, holding a node for each supernet from
 * getSuperNet. It draws the tree with showTree, which SubnetworkTree also uses for its own tree.
 * Picking a node sets the controller's current site and supernet (none when a site is picked) and
 * clears the subnet, table data and picked address. It then shows the site's text and redraws the
 * subnet and address views, in that order.
 */
package gui;

import controller.ControllerFactory;

import db.MsAccess;
import db.MsFactory;

import taldadex.SiteObject;
import taldadex.SuperNetObject;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * The site tree: every site with its supernets. Picking one makes its site (and supernet) the
 * current one, shows the site's details and redraws the subnet tree and the address table.
 */
public class SupernetworkTree implements TreeSelectionListener {

    /**
     * Kept so valueChanged can read the selection; set by each showSuperNetTree.
     */
    JTree tree;

    public void showSuperNetTree() {
        JPanel panel = ControllerFactory.getPanel(ControllerFactory.SUPER_PANEL);
        // Cleared first so each redraw replaces the old tree instead of adding another.
        panel.removeAll();
        panel.setLayout(new GridLayout(1, 1));

        MsAccess msAccess = new MsAccess(MsFactory.getConnection());
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Sites");
        for (Object site : msAccess.getSites()) {
            DefaultMutableTreeNode siteNode = new DefaultMutableTreeNode(site);
            for (Object superNet : msAccess.getSuperNet(((SiteObject) site).getSiteID())) {
                siteNode.add(new DefaultMutableTreeNode(superNet));
            }
            root.add(siteNode);
        }
        tree = showTree(panel, root, this);
    }

    /**
     * Draws the tree in the panel with every row open; one node at a time can be picked.
     */
    static JTree showTree(JPanel panel, DefaultMutableTreeNode root, TreeSelectionListener listener) {
        JTree tree = new JTree(root);
        // getRowCount grows as rows open, so the loop also opens the rows it has just uncovered.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(listener);
        panel.add(new JScrollPane(tree));
        return tree;
    }

    public void valueChanged(TreeSelectionEvent e) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        // The root holds the text Sites, not a site, so picking it changes nothing.
        if (node == null || node.isRoot()) {
            return;
        }
        SuperNetObject superNet = null;
        if (node.getUserObject() instanceof SuperNetObject) {
            superNet = (SuperNetObject) node.getUserObject();
            // A supernet node hangs directly under its site node, so one step up reaches the site.
            node = (DefaultMutableTreeNode) node.getParent();
        }
        SiteObject site = (SiteObject) node.getUserObject();
        // All current-state changes come before any display call, so the redrawn views see the new
        // site with no subnet.
        ControllerFactory.setSiteObject(site);
        ControllerFactory.setSuperNetObject(superNet);
        ControllerFactory.setSubnetObject(null);
        ControllerFactory.setTableData(null);
        ControllerFactory.setIPObject(null);

        JPanel textPanel = ControllerFactory.getPanel(ControllerFactory.TEXT_PANEL);
        textPanel.removeAll();
        JTextArea siteText = new JTextArea(site.printSite());
        siteText.setEditable(false);
        textPanel.add(siteText);
        // The panel's children changed after it was shown, so it must be laid out and painted
        // again.
        textPanel.revalidate();
        textPanel.repaint();

        ControllerFactory.display("Subnet");
        ControllerFactory.display("IpAddress");
    }
}
