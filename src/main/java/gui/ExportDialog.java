/*
 * Takes a file name, typed or picked with a save chooser, and writes the end subnet's addresses to
 * it. The header takes the names of columns 3 to 6 of a fresh IPTableModel. Each later line fills
 * those four places with the dotted address, hostname, location and description that MsAccess
 * returns for the subnet's site and subnet ids. An empty name or a file that cannot be opened
 * shows an error and keeps the dialog open for another try.
 */
package gui;

import db.MsAccess;

import model.IPTableModel;

import taldadex.IPObject;
import taldadex.SubnetObject;
import taldadex.TaldadexApp;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Writes the addresses of an end subnet to a comma-separated file: a line of the address
 * table's column names, then one line an address.
 */
public class ExportDialog extends JDialog implements ActionListener {

    Connection con;
    /**
     * Fixed at construction; its site and subnet ids pick the rows to write.
     */
    SubnetObject subnetObj;

    public ExportDialog(java.awt.Frame parent, boolean modal, Connection con, SubnetObject subnetObj) {
        super(parent, modal);
        this.con = con;
        this.subnetObj = subnetObj;
        initComponents();
        browseButton.addActionListener(this);
        exportButton.addActionListener(this);
        cancelButton.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == cancelButton) {
            this.dispose();
        } else if (e.getSource() == browseButton) {
            JFileChooser chooser = new JFileChooser();
            // Only an approved choice fills the field; a cancelled chooser leaves the typed name
            // as it was.
            if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                fileField.setText(chooser.getSelectedFile().getPath());
            }
        } else if (e.getSource() == exportButton) {
            // Trimmed, so a name made only of spaces counts as empty.
            String fileName = fileField.getText().trim();
            if (fileName.equals("")) {
                JOptionPane.showMessageDialog(null, "Enter a file name!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            IPTableModel columns = new IPTableModel();
            // Opening creates or truncates the file; try-with-resources closes it even when the
            // loop throws.
            try (PrintWriter out = new PrintWriter(fileName, "UTF-8")) {
                // Uses the same four columns, in the same order, as each data line below.
                out.println(columns.getColumnName(3) + "," + columns.getColumnName(4) + ","
                        + columns.getColumnName(5) + "," + columns.getColumnName(6));
                for (IPObject ip : new MsAccess(con).getIpAddress(subnetObj.getSiteID(), subnetObj.getSubnetID())) {
                    // n2s turns the stored number into dotted text, e.g. 3232235777 gives
                    // 192.168.1.1.
                    out.println(Conversion.n2s(ip.getIpAddress()) + "," + ip.getHostname() + ","
                            + ip.getLocation() + "," + ip.getDescription());
                }
            } catch (IOException ex) {
                // PrintWriter's println does not throw IOException, so this catch covers only the
                // file failing to open.
                JOptionPane.showMessageDialog(null, "Can not write " + fileName + "!", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Reached only after the whole file is written.
            this.dispose();
        }
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        fileField = new JTextField(25);
        browseButton = new JButton();
        exportButton = new JButton();
        cancelButton = new JButton();
        JPanel buttonPanel = new JPanel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N
        setResizable(false);

        ResourceMap resourceMap = Application.getInstance(TaldadexApp.class).getContext().getResourceMap(ExportDialog.class);
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("jPanel1.border.title"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION)); // NOI18N
        jPanel1.add(new JLabel(resourceMap.getString("jLabel1.text"))); // NOI18N
        fileField.setName("fileField"); // NOI18N
        jPanel1.add(fileField);
        browseButton.setText(resourceMap.getString("browseButton.text")); // NOI18N
        browseButton.setName("browseButton"); // NOI18N
        jPanel1.add(browseButton);

        exportButton.setText(resourceMap.getString("exportButton.text")); // NOI18N
        exportButton.setName("exportButton"); // NOI18N
        cancelButton.setText(resourceMap.getString("cancelButton.text")); // NOI18N
        cancelButton.setName("cancelButton"); // NOI18N
        buttonPanel.add(exportButton);
        buttonPanel.add(cancelButton);

        getContentPane().add(jPanel1, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    private JPanel jPanel1;
    private JTextField fileField;
    private JButton browseButton;
    private JButton exportButton;
    private JButton cancelButton;
}
