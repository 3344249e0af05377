/*
 * Edits user records in one of two modes chosen by command. With 1 the form starts empty and a
 * save inserts a new user through MsAccess. With 0 the form is pre-filled from the session
 * UserObject held by ControllerFactory, the user name is locked, and a save updates that row. Any
 * value other than 1 takes the update path on save. A save in update mode also copies the new
 * values into the session object, so later readers of ControllerFactory.getUserObject() see them
 * without a reload. Cancel and any save that passes its checks both dispose the dialog.
 */
package gui;

import controller.ControllerFactory;

import db.MsAccess;

import taldadex.TaldadexApp;
import taldadex.UserObject;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Adds a user (1) or changes the logged-in user's own password and names (0).
 */
public class UserDetailDialog extends JDialog implements ActionListener {

    /**
     * Connection handed in by the caller; a new MsAccess is wrapped around it on each save.
     */
    Connection con;
    /**
     * Read twice: in the constructor to decide on pre-filling, and in actionPerformed to choose
     * between insert and update.
     */
    int command;

    public UserDetailDialog(java.awt.Frame parent, boolean modal, Connection con, int command) {
        super(parent, modal);
        this.con = con;
        this.command = command;
        initComponents();

        // Pre-filling must come after initComponents, which creates the fields. The password
        // fields are left empty, so the user has to type the password twice even to change only a
        // name.
        if (command == 0) {
            UserObject userObj = ControllerFactory.getUserObject();
            userField.setText(userObj.getUser());
            // Locking the name keeps it equal to the name of the session user whose details are
            // edited.
            userField.setEditable(false);
            firstnameField.setText(userObj.getFirstname());
            lastnameField.setText(userObj.getLastname());
            // This overrides the resource text set in initComponents, so it only works because it
            // runs after that call.
            userSave.setText("Modify");
        }
        userSave.addActionListener(this);
        userCancel.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        // Cancel closes the dialog without touching the database or the session object.
        if (e.getSource() == userCancel) {
            this.dispose();
            return;
        }
        // The user name and both names are trimmed but the password is not, so a password such as
        // " abc " keeps its spaces.
        String user = userField.getText().trim();
        String password = new String(passwordField.getPassword());
        String firstname = firstnameField.getText().trim();
        String lastname = lastnameField.getText().trim();

        // The checks run in order and stop at the first failure, leaving the dialog open with the
        // typed values so they can be corrected.
        if (user.equals("")) {
            JOptionPane.showMessageDialog(null, "Enter a user name!", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (password.equals("")) {
            JOptionPane.showMessageDialog(null, "Enter a password!", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The comparison is exact: "secret" and "Secret" differ, so the save stops here.
        if (!password.equals(new String(password2Field.getPassword()))) {
            JOptionPane.showMessageDialog(null, "The passwords do not match!", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        MsAccess msAccess = new MsAccess(con);
        if (command == 1) {
            // A return value of 1 is shown as a duplicate name and keeps the dialog open; any
            // other value falls through and closes it.
            if (msAccess.insertUser(new UserObject(user, password, firstname, lastname)) == 1) {
                JOptionPane.showMessageDialog(null, "User " + user + " already exists!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
        } else {
            msAccess.updateUser(new UserObject(user, password, firstname, lastname));
            // The session object is changed in place, so every holder of that same UserObject sees
            // the new password and names.
            UserObject userObj = ControllerFactory.getUserObject();
            userObj.setPassword(password);
            userObj.setFirstname(firstname);
            userObj.setLastname(lastname);
        }
        this.dispose();
    }

    private void initComponents() {
        // With 0 rows and 2 columns, GridLayout puts each label beside its field, one pair per row
        // in the order added; 8 and 4 are the horizontal and vertical gaps.
        jPanel1 = new JPanel(new GridLayout(0, 2, 8, 4));
        userField = new JTextField(15);
        passwordField = new JPasswordField(15);
        password2Field = new JPasswordField(15);
        firstnameField = new JTextField(15);
        lastnameField = new JTextField(15);
        userSave = new JButton();
        userCancel = new JButton();
        JPanel buttonPanel = new JPanel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N
        setResizable(false);

        // Keys are looked up for UserDetailDialog itself, so a subclass would still read this
        // class's strings.
        ResourceMap resourceMap = Application.getInstance(TaldadexApp.class).getContext().getResourceMap(UserDetailDialog.class);
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("jPanel1.border.title"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION)); // NOI18N
        jPanel1.add(new JLabel(resourceMap.getString("jLabel1.text"))); // NOI18N
        userField.setName("userField"); // NOI18N
        jPanel1.add(userField);
        jPanel1.add(new JLabel(resourceMap.getString("jLabel2.text"))); // NOI18N
        passwordField.setName("passwordField"); // NOI18N
        jPanel1.add(passwordField);
        jPanel1.add(new JLabel(resourceMap.getString("jLabel3.text"))); // NOI18N
        password2Field.setName("password2Field"); // NOI18N
        jPanel1.add(password2Field);
        jPanel1.add(new JLabel(resourceMap.getString("jLabel4.text"))); // NOI18N
        firstnameField.setName("firstnameField"); // NOI18N
        jPanel1.add(firstnameField);
        jPanel1.add(new JLabel(resourceMap.getString("jLabel5.text"))); // NOI18N
        lastnameField.setName("lastnameField"); // NOI18N
        jPanel1.add(lastnameField);

        userSave.setText(resourceMap.getString("userSave.text")); // NOI18N
        userSave.setName("userSave"); // NOI18N
        userCancel.setText(resourceMap.getString("userCancel.text")); // NOI18N
        userCancel.setName("userCancel"); // NOI18N
        buttonPanel.add(userSave);
        buttonPanel.add(userCancel);

        getContentPane().add(jPanel1, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    private JPanel jPanel1;
    private JTextField userField;
    private JPasswordField passwordField;
    private JPasswordField password2Field;
    private JTextField firstnameField;
    private JTextField lastnameField;
    private JButton userSave;
    private JButton userCancel;
}
