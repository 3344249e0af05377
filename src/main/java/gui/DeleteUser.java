/*
 * A dialog over a user table: showTable loads every user from the database into the model, and
 * Delete walks the model's rows, deletes each flagged user through MsAccess and reloads. The
 * constructor does not load the table, so the caller must call showTable before the list shows
 * anything.
 */
package gui;

import db.MsAccess;

import model.UserTableModel;

import taldadex.TaldadexApp;
import taldadex.UserObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Lists the users; the Delete button deletes every user whose Delete box is ticked.
 */
public class DeleteUser extends JDialog implements ActionListener {

    /**
     * Handed in by the caller; each action wraps it in a fresh MsAccess instead of keeping one.
     */
    Connection con;
    /**
     * Created by the field initializer, which runs before the constructor body, so it exists when
     * initComponents builds the JTable on it.
     */
    UserTableModel tableModel = new UserTableModel();

    public DeleteUser(java.awt.Frame parent, boolean modal, Connection con) {
        super(parent, modal);
        this.con = con;
        initComponents();
        // Listeners are added after initComponents because the buttons are created there.
        deleteButton.addActionListener(this);
        closeButton.addActionListener(this);
    }

    /**
     * Any source other than closeButton is taken as the Delete button.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == closeButton) {
            this.dispose();
            return;
        }
        MsAccess msAccess = new MsAccess(con);
        // Only rows loaded by the last showTable are seen, and users are deleted by name.
        for (UserObject userObj : tableModel.getDataVector()) {
            if (userObj.getFlag()) {
                msAccess.deleteUser(userObj.getUser());
            }
        }
        // Reloads from the database so the table shows only the users left.
        showTable();
    }

    /**
     * Swaps in the rows from getAllUser, then fires a full data change so the JTable redraws them.
     */
    public void showTable() {
        tableModel.setDataVector(new MsAccess(con).getAllUser());
        tableModel.fireTableDataChanged();
    }

    private void initComponents() {
        userPanel = new JPanel(new BorderLayout());
        deleteButton = new JButton();
        closeButton = new JButton();
        JTable table = new JTable(tableModel);
        JPanel buttonPanel = new JPanel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        ResourceMap resourceMap = Application.getInstance(TaldadexApp.class).getContext().getResourceMap(DeleteUser.class);
        userPanel.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("userPanel.border.title"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION)); // NOI18N
        table.setName("userTable"); // NOI18N
        // Sets the size pack uses to fit the dialog around the table.
        table.setPreferredScrollableViewportSize(new Dimension(450, 200));
        userPanel.add(new JScrollPane(table));

        deleteButton.setText(resourceMap.getString("deleteButton.text")); // NOI18N
        deleteButton.setName("deleteButton"); // NOI18N
        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        buttonPanel.add(deleteButton);
        buttonPanel.add(closeButton);

        getContentPane().add(userPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    private JPanel userPanel;
    private JButton deleteButton;
    private JButton closeButton;
}
