package gui;

import controller.ControllerFactory;

import db.MsAccess;
import db.MsFactory;

import taldadex.SubnetObject;
import taldadex.SuperNetObject;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The subnet tree of one supernet. Picking a subnet makes it the current one and shows its
 * addresses.
 */
public class SubnetworkTree implements TreeSelectionListener {

    JTree tree;

    public void showSubnetTree(SuperNetObject superNet) {
        // The panel is emptied first, so a null supernet leaves it blank.
        JPanel panel = ControllerFactory.getPanel(ControllerFactory.SUB_PANEL);
        panel.removeAll();
        panel.setLayout(new GridLayout(1, 1));
        if (superNet == null) {
            return;
        }

        // A Parent number may name a supernet or a subnet, as the two tables count their ids
        // apart, so the lookups below can meet a subnet twice or one of another supernet. Each
        // subnet is taken once, only inside the supernet's range, and hung under the smallest
        // subnet that holds it.
        MsAccess msAccess = new MsAccess(MsFactory.getConnection());
        List<SubnetObject> subnets = new ArrayList<SubnetObject>();
        Set<Integer> seen = new HashSet<Integer>();
        List<Integer> parents = new ArrayList<Integer>();
        parents.add(superNet.getSuperNetID());
        // Parents grows inside the loop, so an index walks it rather than an iterator. Seen stops
        // any subnet from being queued twice, so the loop ends.
        for (int i = 0; i < parents.size(); i++) {
            for (Object found : msAccess.getSubnet(superNet.getSite(), parents.get(i))) {
                SubnetObject subnet = (SubnetObject) found;
                if (holds(superNet.getSupernet(), superNet.getSize(), subnet) && seen.add(subnet.getSubnetID())) {
                    subnets.add(subnet);
                    // Only subnets flagged with child 1 are searched for children.
                    if (subnet.getChild() == 1) {
                        parents.add(subnet.getSubnetID());
                    }
                }
            }
        }
        // Each node goes under the smallest subnet that holds it, in the order of the addresses.
        subnets.sort((a, b) -> Long.compare(a.getSubnet(), b.getSubnet()));
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(superNet);
        List<DefaultMutableTreeNode> nodes = new ArrayList<DefaultMutableTreeNode>();
        for (SubnetObject subnet : subnets) {
            nodes.add(new DefaultMutableTreeNode(subnet));
        }
        for (DefaultMutableTreeNode node : nodes) {
            SubnetObject subnet = (SubnetObject) node.getUserObject();
            DefaultMutableTreeNode holder = root;
            // Starts above any size, so the first subnet that holds this one is taken. After that,
            // only smaller ones replace it.
            long holderSize = Long.MAX_VALUE;
            for (DefaultMutableTreeNode other : nodes) {
                SubnetObject otherSubnet = (SubnetObject) other.getUserObject();
                // Strictly larger, so a subnet never holds itself or one of equal size.
                if (otherSubnet.getSubnetSize() > subnet.getSubnetSize() && otherSubnet.getSubnetSize() < holderSize
                        && holds(otherSubnet.getSubnet(), otherSubnet.getSubnetSize(), subnet)) {
                    holder = other;
                    holderSize = otherSubnet.getSubnetSize();
                }
            }
            holder.add(node);
        }

        tree = SupernetworkTree.showTree(panel, root, this);
    }

    private static boolean holds(long base, int size, SubnetObject subnet) {
        return base <= subnet.getSubnet() && subnet.getSubnet() + subnet.getSubnetSize() <= base + size;
    }

    public void valueChanged(TreeSelectionEvent e) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        // The root holds the supernet, so picking it does nothing.
        if (node == null || !(node.getUserObject() instanceof SubnetObject)) {
            return;
        }
        ControllerFactory.setSubnetObject((SubnetObject) node.getUserObject());
        ControllerFactory.setTableData(null);
        ControllerFactory.setIPObject(null);
        ControllerFactory.display("IpAddress");
    }
}
