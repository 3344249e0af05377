package gui;

/**
 * Stand-in for the licence check: no licence can be had for this program here, so verify()
 * always refuses. Nothing may make it pass.
 */
public class VerifyLicense {

    /**
     * Takes no input and answers false every time.
     */
    public boolean verify() {
        return false;
    }
}
