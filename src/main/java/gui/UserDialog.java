/*
 * Collects a user name and password and checks them through MsAccess on the connection it is
 * given, then acts on a three-way result code. Only result 0 lets the dialog go away. The other
 * codes show one of two error messages and keep it open. The cancel button and the window's close
 * box both end the application, and Enter acts as a click on the log-in button.
 */
package gui;

import db.MsAccess;

import taldadex.TaldadexApp;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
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
 * Log-in: MsAccess.getUser sets the user in ControllerFactory and the dialog closes; leaving it
 * without logging in ends the program.
 */
public class UserDialog extends JDialog implements ActionListener {

    /**
     * Connection handed in by the caller; each log-in attempt wraps a new MsAccess around it.
     */
    Connection con;

    public UserDialog(JFrame parent, boolean modal, Connection con) {
        super(parent, modal);
        this.con = con;
        initComponents();
        loginButton.addActionListener(this);
        cancelButton.addActionListener(this);
        // Makes Enter typed in either field fire loginButton, so the password can be confirmed
        // from the keyboard.
        getRootPane().setDefaultButton(loginButton);
        // This works together with DO_NOTHING_ON_CLOSE set in initComponents: closing the window
        // does not just hide the dialog, it ends the whole application.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                TaldadexApp.getApplication().exit();
            }
        });
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == cancelButton) {
            TaldadexApp.getApplication().exit();
            return;
        }
        // The user name is trimmed but the password is passed exactly as typed. Code 0 means
        // accepted, 1 means rejected, and any other value means the users could not be read.
        int found = new MsAccess(con).getUser(userField.getText().trim(), new String(passwordField.getPassword()));
        if (found == 0) {
            this.dispose();
        } else if (found == 1) {
            // On failure the dialog stays open with the fields as typed, ready for another try.
            JOptionPane.showMessageDialog(null, "Wrong user name or password!", "Error", JOptionPane.ERROR_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(null, "Can not read the users from the database!", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void initComponents() {
        jPanel1 = new JPanel(new GridLayout(0, 2, 8, 8));
        userField = new JTextField(15);
        passwordField = new JPasswordField(15);
        loginButton = new JButton();
        cancelButton = new JButton();
        JPanel buttonPanel = new JPanel();

        // The close box is left entirely to the window listener added in the constructor, so it
        // cannot dismiss the dialog and skip the log-in.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setName("Form"); // NOI18N
        setResizable(false);

        ResourceMap resourceMap = Application.getInstance(TaldadexApp.class).getContext().getResourceMap(UserDialog.class);
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("jPanel1.border.title"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION)); // NOI18N
        jPanel1.add(new JLabel(resourceMap.getString("jLabel1.text"))); // NOI18N
        userField.setName("userField"); // NOI18N
        jPanel1.add(userField);
        jPanel1.add(new JLabel(resourceMap.getString("jLabel2.text"))); // NOI18N
        passwordField.setName("passwordField"); // NOI18N
        jPanel1.add(passwordField);

        loginButton.setText(resourceMap.getString("loginButton.text")); // NOI18N
        loginButton.setName("loginButton"); // NOI18N
        cancelButton.setText(resourceMap.getString("cancelButton.text")); // NOI18N
        cancelButton.setName("cancelButton"); // NOI18N
        buttonPanel.add(loginButton);
        buttonPanel.add(cancelButton);

        getContentPane().add(jPanel1, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    private JPanel jPanel1;
    private JTextField userField;
    private JPasswordField passwordField;
    private JButton loginButton;
    private JButton cancelButton;
}
