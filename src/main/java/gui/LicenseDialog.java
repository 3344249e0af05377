package gui;

import java.awt.Frame;

/**
 * Says that no valid licence was found; its button closes it.
 */
public class LicenseDialog extends TermOfUseDialog {

    public LicenseDialog(Frame parent, boolean modal) {
        // Adds nothing; everything shown comes from TermOfUseDialog.
        super(parent, modal);
    }
}
