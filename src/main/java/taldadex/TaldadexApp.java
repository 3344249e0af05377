/*
 * Starts the desktop application under the Swing Application Framework: main calls launch, which
 * runs startup. startup runs VerifyLicense.verify, opens the database through MsFactory, shows the
 * main view and runs the user dialog. It then hands the view and connection to ControllerFactory;
 * getApplication returns the framework's single instance.
 */
package taldadex;

import controller.ControllerFactory;

import db.MsFactory;

import gui.UserDialog;
import gui.VerifyLicense;

import java.awt.Window;

import javax.swing.JOptionPane;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

public class TaldadexApp extends SingleFrameApplication {


    @Override
    protected void startup() {
        VerifyLicense verify = new VerifyLicense();
            // verify is called again at each later check, so the result is re-read after each
            // ControllerFactory action.
            if(!verify.verify()){
                ControllerFactory.displayTermOfUseAction();
            }

            try{
                MsFactory.setConnection();
            }catch (Exception e){
                JOptionPane.showMessageDialog(null, "Can not connect to database!",
                "Error", JOptionPane.ERROR_MESSAGE);
                // Without a connection, startup ends here and no main view is shown.
                return;
            }


            TaldadexView taldadexView = new TaldadexView(this);
            show(taldadexView);
            if(!verify.verify()){
                ControllerFactory.displayLicenseAction();
            }
            // A third failed check ends the process with status 1 before the login step.
            if(!verify.verify()){
                System.exit(1);
        }
                UserDialog userd = new UserDialog(TaldadexApp.
                                              getApplication().
                                              getMainFrame(), true, MsFactory.getConnection());
                TaldadexApp.getApplication().show(userd);
                taldadexView.setLogin("Login: " + ControllerFactory.getUserObject().getUser());
                ControllerFactory.setView(taldadexView);
                ControllerFactory.setConnection(MsFactory.getConnection());

    }

    @Override
    protected void configureWindow(Window root) {
    }
    public static TaldadexApp getApplication() {
        return Application.getInstance(TaldadexApp.class);
    }
    public static void main(String[] args) {
        launch(TaldadexApp.class, args);
    }
}
