/*
 * Builds a dialog that shows one block of read-only text under a title, with a single button that
 * disposes the dialog. The title, the text and the button label all come from the resource map.
 */
package gui;

import taldadex.TaldadexApp;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Shows the terms of use; its button closes it. LicenseDialog shows its own texts in the same
 * form, read through the resource map of the running class.
 */
public class TermOfUseDialog extends JDialog implements ActionListener {

    public TermOfUseDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The listener is added only after initComponents has run, because closeButton is null
        // until that call creates it.
        closeButton.addActionListener(this);
    }

    private void initComponents() {
        // The 12 rows by 50 columns only set the preferred size that pack() uses; longer text
        // scrolls inside the JScrollPane.
        textArea = new JTextArea(12, 50);
        closeButton = new JButton();
        JPanel buttonPanel = new JPanel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        ResourceMap resourceMap = Application.getInstance(TaldadexApp.class).getContext().getResourceMap(getClass());
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        textArea.setText(resourceMap.getString("textArea.text")); // NOI18N
        textArea.setName("textArea"); // NOI18N
        textArea.setEditable(false);
        // Word wrapping keeps lines within the 50-column width, so only vertical scrolling is ever
        // needed.
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        buttonPanel.add(closeButton);

        getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Only closeButton is registered with this listener, so any event here comes from it and
     * disposes the dialog.
     */
    public void actionPerformed(ActionEvent e) {
        this.dispose();
    }

    private JTextArea textArea;
    private JButton closeButton;
}
