/*
 * Holds one log entry as three strings (date, activity and log text) and moves entries to and from
 * the database through MsAccess. write and readLog each build a new MsAccess on whatever
 * connection MsFactory.getConnection returns; TaldadexApp sets that connection during startup.
 */
package taldadex;

import db.MsAccess;
import db.MsFactory;

import java.util.Vector;

public class IPLog {
    private String date;
    private String act;
    private String log;


    public IPLog(){
        super();
    }
    public IPLog(String date, String act, String log){
        super();
        this.date = date;
        this.act = act;
        this.log = log;
    }
    public void setDate(String dateN){
        date = dateN;
    }

    public String getDate(){
        return date;
    }


    public void setActivity(String activity) {
        act = activity;
    }

    public String getActivity() {
        return act;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getLog(){
        return log;
    }
    /**
     * Stores the argument, not this instance.
     */
    public void write(IPLog ipLog){
        MsAccess msAccess = new MsAccess(MsFactory.getConnection());
        msAccess.insertLog(ipLog);
    }
    public Vector<IPLog> readLog(){
        MsAccess msAccess = new MsAccess(MsFactory.getConnection());
        return msAccess.getLogs();
    }
}
