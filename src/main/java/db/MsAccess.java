/*
 * Reads and writes an address plan kept in a JDBC database: sites, supernets, subnets nested
 * inside them, rows for single IP addresses, VLANs, users with hashed passwords, and an activity
 * log. Each public method prepares its own statement on the one shared connection, catches
 * SQLException itself and prints it, so a database error reaches a caller only as a null, an empty
 * Vector or a status int, and from a void method not at all. Most changing methods then build an
 * IPLog with a local timestamp from getDate and the name from ControllerFactory's user object,
 * which getUser stores on a successful login. Nesting is decided by numeric start and size, not by
 * Parent numbers, because a Parent number may name either a supernet or a subnet.
 */
package db;

import controller.ControllerFactory;

import gui.Conversion;

import taldadex.IPLog;
import taldadex.IPObject;
import taldadex.SiteObject;
import taldadex.SubnetObject;
import taldadex.SuperNetObject;
import taldadex.UserObject;
import taldadex.VLANObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class MsAccess {

    /**
     * The one connection every method uses; statements are opened and closed per call, but the
     * connection itself is never closed here, so the code that passed it in owns it.
     */
    private Connection  con = null;

    public MsAccess(Connection con){
        this.con = con;
    }

    private String getDate(){
        // Both the calendar and the formatter use the default time zone, so log times are local
        // wall-clock times in the form year-month-day hour:minute:second.
        Calendar cal= Calendar.getInstance(TimeZone.getDefault());
        // Zero-padded fields with the largest unit first mean that sorting these strings as text
        // gives time order, which getLogs relies on when it orders by ActionTime.
        final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(cal.getTime());
    }
    public SiteObject getSite(int siteid){
        SiteObject aSite = null;
        try{
                String query = "SELECT * FROM Sites WHERE SiteID ="
                                +siteid;
                PreparedStatement prepStmt = con.prepareStatement(query);//Class a prepare Statement
                ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                // The loop keeps overwriting aSite, so if several rows shared the id the last one
                // read would be returned; with no row the result stays null.
                while(rs.next())
                        //while there are more rows in the rs
                {
                    // The Name column is what SiteObject and insertSite call the contact.
                    aSite =  new SiteObject(rs.getInt("SiteID"),rs.getString("Site"),
                                        rs.getString("Address"), rs.getString("Name"),rs.getString("Phone"),
                                        rs.getString("Email"));
                }
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.getSite(int)- DB Error!:"+ex.getMessage());}

        return aSite;
    }
    public Vector getSites(){
        // The Vector is raw and holds SiteObject entries in Site-name order; it is empty when
        // there are no sites or the query fails.
        Vector sites = new Vector();
        try{
                String query = "SELECT * FROM Sites ORDER BY Site ASC";
                PreparedStatement prepStmt = con.prepareStatement(query);//Class a prepare Statement
                ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                
                int i=0;
                while(rs.next())
                        //while there are more rows in the rs
                {
                    SiteObject aSite =  new SiteObject(rs.getInt("SiteID"),rs.getString("Site"),
                                    rs.getString("Address"), rs.getString("Name"),rs.getString("Phone"),
                                    rs.getString("Email"));
                    // Adding at index i, which rises by one per row, is the same as appending at
                    // the end.
                    sites.add(i++,aSite);
                }
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.getSites(i)- DB Error!:"+ex.getMessage());}

        return sites;
    }
    /**
     * Subnet data access
     */
    public Vector getSuperNet(int siteid){
        // Returns the supernets of one site in ascending SuperNet order as a raw Vector of
        // SuperNetObject; on a query error the rows read so far are returned.
        Vector superNet = new Vector();
        try{
                String query = "SELECT * FROM Supernetworks WHERE SiteID ="+siteid
                                +" ORDER BY  SuperNet ASC";
                PreparedStatement prepStmt = con.prepareStatement(query);//Class a prepare Statement
                ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                while(rs.next())
                        //while there are more rows in the rs
                {
                    // Addresses are stored as decimal text and parsed with Long.parseLong; text
                    // that is not a decimal number throws NumberFormatException, which the
                    // SQLException handler does not catch.
                    SuperNetObject aSuperNet =  new SuperNetObject(rs.getInt("SuperNetID"),
                        rs.getInt("SiteID"), Long.parseLong(rs.getString("Supernet")),
                        rs.getInt("SuperNetSize"),rs.getString("Description"));
                    
                    superNet.add(aSuperNet);
                }
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.getSuperNet(i)- DB Error!:"+ex.getMessage());}

        return superNet;
    }
    public SuperNetObject getASuperNet(int superNetid){
        
        try{
                String query = "SELECT * FROM Supernetworks WHERE SuperNetID = "+superNetid;
                
                PreparedStatement prepStmt = con.prepareStatement(query);//Class a prepare Statement
                ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                // Only the first row is read; no row or a database error gives null, which
                // deleteSuperNet and isSuperNetConflict check or depend on.
                if(rs.next()){
                    SuperNetObject aSuperNet =  new SuperNetObject(rs.getInt("SuperNetID"),
                        rs.getInt("SiteID"), Long.parseLong(rs.getString("Supernet")),
                        rs.getInt("SuperNetSize"),rs.getString("Description"));
                    // The statement is closed before returning from inside the if, since the
                    // closing call after the block is skipped on this path.
                    prepStmt.close();
                    return aSuperNet;
                }
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.getSuperNet(i)- DB Error!:"+ex.getMessage());}

        return null;
    }
    public SubnetObject getASubnet(int subnetId){

        try{
                String query = "SELECT * FROM Subnetworks WHERE SubnetID = "+subnetId;
                PreparedStatement prepStmt = con.prepareStatement(query);//Class a prepare Statement
                ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                // Reads Parent and Child as stored, so the subnet's place in the tree comes back
                // exactly as insertSubnet or updateSubnet last wrote it.
                SubnetObject aSubnet = null;
                if(rs.next()){
                    aSubnet =  new SubnetObject(rs.getInt("SubnetID"),
                        rs.getInt("SiteID"), Long.parseLong(rs.getString("Subnet")),
                        rs.getInt("SubnetSize"),rs.getInt("Parent"),
                        rs.getInt("Child"),rs.getString("Description"));
                    prepStmt.close();
                    return aSubnet;
                }
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.getSuperNet(i)- DB Error!:"+ex.getMessage());}

        return null;
    }

    public void insertSite(SiteObject sObject) {
		// Placeholders carry all user text here, so names with quotes are stored as typed.
		String query = "INSERT INTO Sites (Site, Address, Name, Phone, Email) VALUES (?, ?, ?, ?, ?)";
		try{
			PreparedStatement prepStmt = con.prepareStatement(query);
			prepStmt.setString(1, sObject.getSite());
			prepStmt.setString(2, sObject.getAddress());
			prepStmt.setString(3, sObject.getContact());
			prepStmt.setString(4, sObject.getPhone());
			prepStmt.setString(5, sObject.getEmail());
			prepStmt.executeUpdate(); //Use executeUpdate method since not a query
			prepStmt.close();
                        
                        // The log entry is written only after executeUpdate succeeds, since it
                        // sits inside the try.
                        String user = ControllerFactory.getUserObject().getUser();
                        IPLog ipLog = new IPLog(getDate(), "Insert Site", user+"->"+
                                sObject.toString());
                        ipLog.write(ipLog);
		} catch (SQLException ex) {
			System.err.println("MsAccess.insert() - Error! Can not insert in MSAccess->"+ ex.getMessage());
		}
	}

    public int deleteSite(int siteid) {
		try {
                        // Removes only the Sites row; supernets, subnets and addresses with this
                        // SiteID are not touched by this method.
                        String query = "DELETE FROM Sites WHERE SiteID = "+siteid;
			PreparedStatement prepStmt = con.prepareStatement(query);
			prepStmt.executeUpdate(); //Use executeUpdate method since not a query
			prepStmt.close();
                        String user = ControllerFactory.getUserObject().getUser();
                        IPLog ipLog = new IPLog(getDate(), "Delete Site", user+"->"+
                                "has delete a site.");
                        ipLog.write(ipLog);
                        // Returns 0 after a successful delete and 1 when the SQLException handler
                        // ran.
                        return 0;
		} catch (SQLException ex) {
			System.err.println("MsAccess.delete()- DB Error!:" + ex.getMessage());
		}
                return 1;
	}

    public void updateSite(SiteObject job){
            try{
                String query = "UPDATE Sites SET Site = ?, Address = ?, Name = ?, "
                        +"Phone = ?, Email = ? WHERE SiteID = ?";
                PreparedStatement prepStmt = con.prepareStatement(query);
                prepStmt.setString(1, job.getSite());
                prepStmt.setString(2, job.getAddress());
                prepStmt.setString(3, job.getContact());
                prepStmt.setString(4, job.getPhone());
                prepStmt.setString(5, job.getEmail());
                prepStmt.setInt(6, job.getSiteID());
                prepStmt.executeUpdate(); //Use executeUpdate method since not a query
                prepStmt.close();

            }catch(SQLException ex){
                // An error code of 1062 prints a duplicate message, any other prints the driver's
                // text; either way the method goes on to write the log entry.
                if(ex.getErrorCode()==1062)
                    System.err.println("MsAccess.edit() - Error! Duplicate '");
                else
                    System.err.println("MsAccess.edit()- DB Error!:"+ ex.getMessage());
            }
            // These lines run after the try, so the update is logged even when it failed.
            String user = ControllerFactory.getUserObject().getUser();
            IPLog ipLog = new IPLog(getDate(), "Update Site", user+"->"+
                    job.toString());
            ipLog.write(ipLog);
        }

    public void deleteSuperNet(int supernetid) {
		try {
                    // The supernet is looked up first because its start and size define which
                    // subnets deleteSubnets removes; if the id is unknown, no subnets are removed
                    // but the supernet delete still runs.
                    SuperNetObject superNet = getASuperNet(supernetid);
                    if(superNet != null)
                        deleteSubnets(superNet.getSite(), superNet.getSupernet(), superNet.getSize());
		} catch (SQLException ex) {
			System.err.println("MsAccess.deleteSuperNet()- DB Error!:" + ex.getMessage());
		}
		try {
                    String query = "DELETE FROM Supernetworks WHERE SuperNetID = "+supernetid;
                    PreparedStatement prepStmt = con.prepareStatement(query);
                    prepStmt.executeUpdate(); //Use executeUpdate method since not a query
                    prepStmt.close();
		} catch (SQLException ex) {
			System.err.println("MsAccess.deleteSuperNet()- DB Error!:" + ex.getMessage());
		}
                String user = ControllerFactory.getUserObject().getUser();
                IPLog ipLog = new IPLog(getDate(), "Delete Supernet", user+"->"+
                        "has delete a supernet!");
                ipLog.write(ipLog);
	}

    /**
     * Returns 1 when the range base..base+size-1 overlaps any supernet of the site, 0 otherwise or
     * on a database error. Example: an existing supernet at 100 with size 50 covers 100..149; base
     * 140 size 20 hits the first test, base 80 size 30 covers 80..109 and hits the second.
     */
    public int isSuperNetConflict(long base, int size, int siteid) {

                try{
                    String query = "SELECT * FROM Supernetworks WHERE"+
                                    " (SiteID = "+siteid+" )";
                    PreparedStatement prepStmt = con.prepareStatement(query);
                    ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                    while(rs.next()){
                        long superNet = Long.parseLong(rs.getString("SuperNet"));
                        int superNetSize = rs.getInt("SuperNetSize");
                        // The new start falls inside the existing range.
                        if(superNet<=base && base <= superNet+superNetSize-1){
                            prepStmt.close();
                            return 1;
                        }
                        // The existing start falls inside the new range; with the first test this
                        // covers every overlap, including one range holding the other.
                        if(base <= superNet && superNet <= base+ size-1){
                            prepStmt.close();
                            return 1;
                        }
                    }
                    prepStmt.close();
                }catch(SQLException ex){System.out.println("MsAccess.isConflict(3)- DB Error!:"+ex.getMessage());}

        return 0;
    }
    /**
     * The check used when editing a supernet: the row being edited is left out of the overlap
     * test, and the new range must still hold every subnet that lies in the supernet's present
     * range.
     */
    public int isSuperNetConflict(long base, int size, int siteid, int superID) {

                try{
                    String query = "SELECT * FROM Supernetworks WHERE"+
                                    " (SuperNetID <> "
			            +superID+" AND SiteID = "+siteid+" )";
                    PreparedStatement prepStmt = con.prepareStatement(query);
                    ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                    while(rs.next()){
                        long superNet = Long.parseLong(rs.getString("SuperNet"));
                        int superNetSize = rs.getInt("SuperNetSize");
                        if(superNet<=base && base <= superNet+superNetSize-1){
                            prepStmt.close();
                            return 1;
                        }
                        if(base <= superNet && superNet <= base+ size-1){
                            prepStmt.close();
                            return 1;
                        }
                    }
                    prepStmt.close();
                }catch(SQLException ex){System.out.println("MsAccess.isConflictSupernet(4)- DB Error!:"+ex.getMessage());}
                try{
                    // The supernet's subnets are the site's subnets within its present range: a
                    // Parent number may also name a subnet, as the two tables count their ids apart.
                    SuperNetObject superNet = getASuperNet(superID);
                    String query = "SELECT * FROM Subnetworks WHERE ( SiteID = "+siteid+" )";
                    PreparedStatement prepStmt = con.prepareStatement(query);
                    ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                    while(rs.next()){
                        long subnet = Long.parseLong(rs.getString("Subnet"));
                        int subnetSize = rs.getInt("SubnetSize");
                        // Subnets outside the present range [start, start+size) belong to another
                        // supernet and are skipped.
                        if(subnet < superNet.getSupernet() || superNet.getSupernet()+superNet.getSize() <= subnet)
                            continue;
                        // A subnet passes only when it lies wholly inside the new range. Example:
                        // present supernet at 100 size 64 holding a subnet at 120 size 16; new
                        // base 110 size 32 ends at 142, which covers 120..135, so it passes; new
                        // base 128 starts after 120 and returns 1.
                        if(base <= subnet && base + size >=subnet+subnetSize )
                            continue;
                        else{
                            prepStmt.close();
                            return 1;
                        }
                    }
                    prepStmt.close();
                }catch(SQLException ex){System.out.println("MsAccess.isConflictSupernet(4)- DB Error!:"+ex.getMessage());}
        return 0;
    }

    public int insertSuperNet(SuperNetObject supernetObj) {
		// The supernet number is stored as decimal text via Long.toString, the form that
		// getSuperNet and the conflict checks parse back with Long.parseLong.
		String query = "INSERT INTO Supernetworks (SiteID, SuperNet, SuperNetSize, Description) VALUES (?, ?, ?, ?)";
		try{
			PreparedStatement prepStmt = con.prepareStatement(query);
			prepStmt.setInt(1, supernetObj.getSite());
			prepStmt.setString(2, Long.toString(supernetObj.getSupernet()));
			prepStmt.setInt(3, supernetObj.getSize());
			prepStmt.setString(4, supernetObj.getDescription());
			prepStmt.executeUpdate(); //Use executeUpdate method since not a query
			prepStmt.close();
                        String user = ControllerFactory.getUserObject().getUser();
                        IPLog ipLog = new IPLog(getDate(), "Insert Supernet", user+"->"+
                                supernetObj.toString());
                        ipLog.write(ipLog);
                        // Returns 0 after the insert and the log entry, 1 if the insert failed, in
                        // which case no log entry is written.
                        return 0;
		} catch (SQLException ex) {
			System.err.println("MsAccess.insertSuperNet() - Error! Can not insert in MSAccess->"+ ex.getMessage());
		}
                return 1;
	}

    public void updateSuperNet(SuperNetObject job){
            try{
                // Every field including SiteID is overwritten by SuperNetID; no range check is
                // made here, so the conflict checks have to be run beforehand by whoever calls
                // this.
                String query = "UPDATE Supernetworks SET "+
                    " SiteID = ?, SuperNet = ?, SuperNetSize = ?, Description = ? WHERE SuperNetID = ?";
                PreparedStatement prepStmt = con.prepareStatement(query);
                prepStmt.setInt(1, job.getSite());
                prepStmt.setString(2, Long.toString(job.getSupernet()));
                prepStmt.setInt(3, job.getSize());
                prepStmt.setString(4, job.getDescription());
                prepStmt.setInt(5, job.getSuperNetID());
                prepStmt.executeUpdate(); //Use executeUpdate method since not a query
                prepStmt.close();

            }catch(SQLException ex){
                if(ex.getErrorCode()==1062)
                    System.err.println("MsAccess.updateSupernet() - Error! Duplicate '");
                else
                    System.err.println("MsAccess.updateSupernet()- DB Error!:"+ ex.getMessage());
            }
            String user = ControllerFactory.getUserObject().getUser();
            IPLog ipLog = new IPLog(getDate(), "Update Supernet", user+"->"+
                    job.toString());
            ipLog.write(ipLog);
        }

    public Vector getSubnet(int siteid, int parent){
        // Lists the direct children of one parent number at a site, sorted by address; Parent can
        // hold a supernet id or a subnet id, so the caller picks which by the number it passes.
        Vector subnet = new Vector();
        try{
                String query = "SELECT * FROM Subnetworks WHERE SiteID ="+siteid+" AND Parent = "
                            + parent+" ORDER BY Subnet ASC";

                PreparedStatement prepStmt = con.prepareStatement(query);//Class a prepare Statement
                ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                if(rs.wasNull()) return null;
                while(rs.next())
                {
                    //while there are more rows in the rs
                    SubnetObject asubnet =  new SubnetObject(rs.getInt("SubnetID"),rs.getInt("SiteID"),
                                        Long.parseLong(rs.getString("Subnet")),rs.getInt("SubnetSize"),
                                        rs.getInt("Parent"),rs.getInt("Child"), rs.getString("Description"));
                    subnet.add(asubnet);
                }
                prepStmt.close();
                return subnet;
        }catch(SQLException ex){System.out.println("MsAccess.getSubnetrNet(i)- DB Error!:"+ex.getMessage());}

        return subnet;
    }

    public int getSubnetID(int siteid, long net, int range) {
		try {
			String query = "SELECT * FROM Subnetworks WHERE SiteID = "
					+ siteid + "  AND SubnetSize = "+range;
			PreparedStatement prepStmt = con.prepareStatement(query);
			ResultSet rs = prepStmt.executeQuery();
			while (rs.next()) {
				int subnetID = rs.getInt("SubnetID");
				if(net==Long.parseLong(rs.getString("Subnet"))){
					prepStmt.close();
					return subnetID;
				}
			}
			prepStmt.close();
		} catch (SQLException ex) {
			System.out.println("MsAccess.getSubnetID(i)- DB Error!:"
					+ ex.getMessage());
		}
		// Returns the SubnetID of the first row matching site, size and start, or -1 when none
		// matches or the query fails.
		return -1;
	}

    /**
     * Returns 1 if at least one subnet row names this number as its Parent, otherwise 0, and 0
     * also on a database error.
     */
    public int isChild(int subnetid){

        
        try{
                String query = "SELECT * FROM Subnetworks WHERE "
                    + " Parent = "+subnetid;
                PreparedStatement prepStmt = con.prepareStatement(query);
                ResultSet rs = prepStmt.executeQuery();
                if(rs.next()){
                    prepStmt.close();
                    return 1;
                }
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.ischild(i)- DB Error!:"+ex.getMessage());}
        return 0;
    }

    public void deleteSubnet(int subnetid) {
		try {
                        // The range of the subnet, not its Parent links, drives the delete, so the
                        // subnet itself and every subnet within its range go, together with their
                        // addresses and VLANs.
                        SubnetObject subnet = getASubnet(subnetid);
                        if(subnet != null)
                            deleteSubnets(subnet.getSiteID(), subnet.getSubnet(), subnet.getSubnetSize());
		} catch (SQLException ex) {
			System.err.println("MsAccess.deletesubNet()- DB Error!:" + ex.getMessage());
		}
                // The log entry is written even when the subnet id was unknown or the delete
                // failed.
                String user = ControllerFactory.getUserObject().getUser();
                IPLog ipLog = new IPLog(getDate(), "Delete subnet", user+"->"+
                        "has delete a subnet");
                ipLog.write(ipLog);
	}

    /**
     * Deletes the site's subnets that lie in the range, at every depth, with their addresses and
     * VLANs. They are found by their range, as a Parent number may name a supernet or a subnet:
     * the two tables count their ids apart.
     */
    private void deleteSubnets(int siteid, long base, long size) throws SQLException {
                // IDs are gathered and the query closed before any delete runs, so the reads are
                // finished before the three tables change.
                Vector<Integer> subnetIDs = new Vector<Integer>();
                PreparedStatement prepStmt = con.prepareStatement("SELECT * FROM Subnetworks WHERE SiteID = ?");
                prepStmt.setInt(1, siteid);
                ResultSet rs = prepStmt.executeQuery();
                while(rs.next()){
                    long subnet = Long.parseLong(rs.getString("Subnet"));
                    // The range is half-open: with base 100 and size 64, subnets starting at 100
                    // and 163 are taken and one starting at 164 is not. Only a subnet's start is
                    // tested, not its end.
                    if(base <= subnet && subnet < base+size)
                        subnetIDs.add(rs.getInt("SubnetID"));
                }
                prepStmt.close();
                // One statement per table is prepared once and reused for every id by resetting
                // the parameter; an SQLException stops the loop and leaves the remaining ids
                // undeleted.
                for(String table : new String[]{"Subnetworks", "Ipaddress", "Vlans"}){
                    prepStmt = con.prepareStatement("DELETE FROM "+table+" WHERE SubnetID = ?");
                    for(int subnetID : subnetIDs){
                        prepStmt.setInt(1, subnetID);
                        prepStmt.executeUpdate();
                    }
                    prepStmt.close();
                }
    }

    /**
     * Returns 1 when the new range cuts across an existing subnet, 2 when it fits inside a subnet
     * with no children, 0 otherwise; rows are tested in result order and the first match decides.
     */
    public int isSubnetConflict(long base, int size, int siteid) {
        try{
                String query = "SELECT * FROM Subnetworks WHERE "
                                +"(SiteID = "+siteid+" )";
                PreparedStatement prepStmt = con.prepareStatement(query);
                ResultSet rs = prepStmt.executeQuery();
                if(rs.wasNull()) return 0;
                while(rs.next()){

                    long subnet = Long.parseLong(rs.getString("Subnet"));
                    int subnetSize = rs.getInt("SubnetSize");
                    int child = rs.getInt("Child");
                    // An existing subnet starts after base but inside the new range. Example: new
                    // base 96 size 16 covers 96..111, and a subnet at 100 gives 1.
                    if(base < subnet && subnet <= base+size-1){
                        prepStmt.close();
                        return 1;
                    }
                    // An existing subnet holds base but ends before the new range does, a partial
                    // overlap from the left.
                    if(subnet <= base && base < subnet+subnetSize && subnet+subnetSize < base+size){
                        prepStmt.close();
                        return 1;
                    }
                    // range lies inside a subnet without children
                    if((child==0 && subnet<=base) && (base + size <= subnet+subnetSize)){
                        prepStmt.close();
                        return 2;
                    }
                }
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.isConflict(3)- DB Error!:"+ex.getMessage());}
        return 0;
    }
    /**
     * Runs the same three tests as isSubnetConflict and returns the first subnet that triggers one
     * as address, slash and Conversion.size2Bit of its size; "NONE" means no row triggered a test.
     */
    public String getConflictSubnet(long base, int size, int siteid) {

        try{
                String query = "SELECT * FROM Subnetworks WHERE "
                                +"(SiteID = "+siteid+" )";
                PreparedStatement prepStmt = con.prepareStatement(query);
                ResultSet rs = prepStmt.executeQuery();
                if(rs.wasNull()) return "";
                while(rs.next()){

                    long subnet = Long.parseLong(rs.getString("Subnet"));
                    int subnetSize = rs.getInt("SubnetSize");
                    int child = rs.getInt("Child");
                    if(base < subnet && subnet <= base+size-1){
                        prepStmt.close();
                        return Conversion.n2s(subnet)+"/"+Conversion.size2Bit(subnetSize);
                    }
                    if(subnet <= base && base < subnet+subnetSize && subnet+subnetSize < base+size){
                        prepStmt.close();
                        return Conversion.n2s(subnet)+"/"+Conversion.size2Bit(subnetSize);
                    }
                    if((child==0 && subnet<=base) && (base + size <= subnet+subnetSize)){
                        prepStmt.close();
                        return Conversion.n2s(subnet)+"/"+Conversion.size2Bit(subnetSize);
                    }
                }
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.isConflict(3)- DB Error!:"+ex.getMessage());}
        return "NONE";
    }

    /**
     * The edit version: the subnet being edited is left out and only the two crossing tests are
     * applied, so lying inside a childless subnet is no conflict here.
     */
    public int isSubnetConflict(long base, int size, int siteid, int subnetid) {
        try{
                String query = "SELECT * FROM Subnetworks WHERE "
                                +"SiteID = "+ siteid+" AND "
                                +"SubnetID <> "+ subnetid
                                ;
                PreparedStatement prepStmt = con.prepareStatement(query);
                ResultSet rs = prepStmt.executeQuery();
                if(rs.wasNull()) return 0;
                while(rs.next()){

                    long subnet = Long.parseLong(rs.getString("Subnet"));
                    int subnetSize = rs.getInt("SubnetSize");
                    if(base < subnet && subnet <= base+size-1){
                        prepStmt.close();
                        return 1;
                    }
                    if(subnet <= base && base < subnet+subnetSize && subnet+subnetSize < base+size){
                        prepStmt.close();
                        return 1;
                    }
                    }
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.isConflict(3)- DB Error!:"+ex.getMessage());}

        return 0;
    }

    /**
     * Finds the tightest container for a range: the smallest supernet of the site holding it, then
     * any smaller subnet holding it; returns that row's id, or -1 when no supernet holds the
     * range.
     */
    public int getParent(long base, int size, int siteid) {

                int parent = -1;
                // 700000 is only a starting bound larger than the sizes compared against; if it is
                // still unchanged after the supernet pass, no supernet contains the range and the
                // method returns -1 before looking at subnets.
                int parentSize = 700000;
                try{
                    String query = "SELECT * FROM Supernetworks WHERE"+
                                    " SiteID ="+siteid ;
                    PreparedStatement prepStmt = con.prepareStatement(query);
                    ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                    while(rs.next()){
                        int supernetid = rs.getInt("SuperNetID");
                        long supernet = Long.parseLong(rs.getString("Supernet"));
                        int supernetsize = rs.getInt("SuperNetSize");
                        // Containment is inclusive at both ends, and the strict less-than keeps
                        // the first of equal-size matches. Example: supernets of size 1024 and 256
                        // both starting at 0; range base 16 size 16 picks the 256 one.
                        if(supernet<=base && base+size <= supernet+supernetsize &&
                            parentSize > supernetsize){
                            parentSize = supernetsize;
                            parent = supernetid;
                        }
                    }
                    prepStmt.close();
                    if(parentSize==700000) return -1;
                }catch(SQLException ex){System.out.println("MsAccess.getSites(i)- DB Error!:"+ex.getMessage());}

                //Find in Subnet table
                try{
                    String query = "SELECT * FROM Subnetworks WHERE "
                                    +"(SiteID = "+siteid+" )";
                    PreparedStatement prepStmt = con.prepareStatement(query);
                    ResultSet rs = prepStmt.executeQuery();
                    if(rs.wasNull()) return 0;
                    while(rs.next()){
                        int subnetID = rs.getInt("SubnetID");
                        long subnet = Long.parseLong(rs.getString("Subnet"));
                        int subnetSize = rs.getInt("SubnetSize");
                        // A subnet replaces the supernet only if strictly smaller than the best so
                        // far. Continuing the example, a subnet at 0 size 64 beats 256 and its
                        // SubnetID is returned; one of size 256 would not.
                        if(subnet<=base && base + size <= subnet+subnetSize && parentSize > subnetSize){
                            parentSize = subnetSize;
                            parent = subnetID;
                        }
                    }
                    prepStmt.close();
                }catch(SQLException ex){System.out.println("MsAccess.isConflict(3)- DB Error!:"+ex.getMessage());}

        return parent;
    }

    public void insertSubnet(SubnetObject subObj) {
		// Parent and Child are written as carried by the SubnetObject; nothing here updates the
		// parent row's Child value.
		String query = "INSERT INTO Subnetworks (SiteID, Subnet, SubnetSize,Parent, Child, Description) VALUES (?, ?, ?, ?, ?, ?)";
		try{
			PreparedStatement prepStmt = con.prepareStatement(query);
			prepStmt.setInt(1, subObj.getSiteID());
			prepStmt.setString(2, Long.toString(subObj.getSubnet()));
			prepStmt.setInt(3, subObj.getSubnetSize());
			prepStmt.setInt(4, subObj.getParent());
			prepStmt.setInt(5, subObj.getChild());
			prepStmt.setString(6, subObj.getDescription());
			prepStmt.executeUpdate(); //Use executeUpdate method since not a query
			prepStmt.close();
		} catch (SQLException ex) {
			System.err.println("MsAccess.insertsubNet() - Error! Can not insert in MSAccess->"+ ex.getMessage());
		}
                // Logged after the try, so the entry is written even when the insert failed.
                String user = ControllerFactory.getUserObject().getUser();
                IPLog ipLog = new IPLog(getDate(), "Insert subnet", user+"->"+
                        subObj.toString());
                ipLog.write(ipLog);

	}

    public void updateSubnet(SubnetObject job){
            try{
                String query = "UPDATE Subnetworks SET "+
                    " SiteID = ?, Subnet = ?, SubnetSize = ?, Parent = ?, Child = ?, Description = ? WHERE SubnetID = ?";
                PreparedStatement prepStmt = con.prepareStatement(query);
                prepStmt.setInt(1, job.getSiteID());
                prepStmt.setString(2, Long.toString(job.getSubnet()));
                prepStmt.setInt(3, job.getSubnetSize());
                prepStmt.setInt(4, job.getParent());
                prepStmt.setInt(5, job.getChild());
                prepStmt.setString(6, job.getDescription());
                prepStmt.setInt(7, job.getSubnetID());
                prepStmt.executeUpdate(); //Use executeUpdate method since not a query
                prepStmt.close();

            }catch(SQLException ex){
                if(ex.getErrorCode()==1062)
                    System.err.println("MsAccess.updateSupernet() - Error! Duplicate '");
                else
                    System.err.println("MsAccess.updateSupernet()- DB Error!:"+ ex.getMessage());
            }
            String user = ControllerFactory.getUserObject().getUser();
            IPLog ipLog = new IPLog(getDate(), "Update subnet", user+"->"+
                    job.toString());
            ipLog.write(ipLog);
        }

    public Vector<IPObject> getIpAddress(int siteid, int subnetid){
        Vector<IPObject> ipAddress = new Vector<IPObject>();
        // Counts the rows read so that ControllerFactory.setTotalRow receives the number of
        // addresses listed; on a database error it is not called.
        int rows = 0;
        try{
                String query = "SELECT * FROM Ipaddress WHERE SiteID ="+siteid
                                +" AND SubnetID = "+subnetid
                                +" ORDER BY IP ASC";
                PreparedStatement prepStmt = con.prepareStatement(query);//Class a prepare Statement
                ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                while(rs.next())
                        //while there are more rows in the rs
                {
                    IPObject ipObj =  new IPObject(rs.getInt("IpIndex"), rs.getInt("SiteID"),
                                            rs.getInt("SubnetID"), Long.parseLong(rs.getString("IP")),
                                            rs.getString("Hostname"),rs.getString("Location"),
                                            rs.getString("Description"));
                    ipAddress.add(ipObj);
                    rows++;
                }
                ControllerFactory.setTotalRow(rows);
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.getip(i)- DB Error!:"+ex.getMessage());}

        return ipAddress;
    }
    public Vector<IPObject> getSearchAddress(int siteid, String searchBy, String criteria){
        Vector<IPObject> ipAddress = new Vector<IPObject>();
        int rows = 0;
        try{
                // The user's choice of column is mapped to a fixed column name before being joined
                // into the SQL; an unknown name returns an empty Vector without a query and
                // without updating the row total.
                String column = ipAddressColumn(searchBy);
                if(column == null) return ipAddress;
                String query = "SELECT * FROM Ipaddress WHERE SiteID ="+siteid
                                +" AND "+column+" LIKE ? ORDER BY IP ASC";
                PreparedStatement prepStmt = con.prepareStatement(query);//Class a prepare Statement
                // The criteria is a prefix: "%" is appended, so "web" finds values starting with
                // web. Any % or _ typed by the user also acts as a LIKE wildcard.
                prepStmt.setString(1, criteria+"%");
                ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                while(rs.next())
                        //while there are more rows in the rs
                {
                    IPObject ipObj =  new IPObject(rs.getInt("IpIndex"), rs.getInt("SiteID"),
                                            rs.getInt("SubnetID"), Long.parseLong(rs.getString("IP")),
                                            rs.getString("Hostname"),rs.getString("Location"),
                                            rs.getString("Description"));
                    ipAddress.add(ipObj);
                    rows++;
                }
                ControllerFactory.setTotalRow(rows);
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.getip(i)- DB Error!:"+ex.getMessage());}

        return ipAddress;
    }

    private String ipAddressColumn(String name){
        // The list of column names that getSearchAddress accepts; matching ignores case, and the
        // stored spelling is returned, so "hostname" yields Hostname.
        String[] columns = {"IpIndex", "SiteID", "SubnetID", "IP",
                            "Hostname", "Location", "Description"};
        for(String column : columns){
            if(column.equalsIgnoreCase(name)) return column;
        }
        return null;
    }

    /**
     * Creates one row per address from ipNum to ipNum+size-1 for the subnet in subObj, all with
     * the same location and description. Example: size 4 gives rows ipNum and ipNum+3 as Reserved
     * and the two middle ones with the given hostname.
     */
    public void insertIpAddress(IPObject subObj, long ipNum, int size) {
		String query = "INSERT INTO Ipaddress (SiteID, SubnetID, IP,"
                        +"Hostname, Location, Description) VALUES (?, ?, ?, ?, ?, ?)";
		try{
			// One statement is reused; every parameter is set again on each pass, so no value
			// carries over from the previous row.
			PreparedStatement prepStmt = con.prepareStatement(query);
                        for(int i=0;i<size;i++){
			prepStmt.setInt(1, subObj.getSiteID());
			prepStmt.setInt(2, subObj.getSubnetID());
			prepStmt.setString(3, Long.toString(ipNum+i));
                        // first and last address of the range are reserved
                        if(i==0 || i==size-1){
                            prepStmt.setString(4, "Reserved");
                        }else
                        prepStmt.setString(4, subObj.getHostname());
                        prepStmt.setString(5, subObj.getLocation());
                        prepStmt.setString(6, subObj.getDescription());
			prepStmt.executeUpdate(); //Use executeUpdate method since not a query
                        }
			prepStmt.close();
		} catch (SQLException ex) {
			System.err.println("MsAccess.insertsubNet() - Error! Can not insert in MSAccess->"+ ex.getMessage());
		}
                // The log names the range as ipNum, slash and Conversion.size2Bit of size, and is
                // written even if an insert failed part way.
                String user = ControllerFactory.getUserObject().getUser();
                IPLog ipLog = new IPLog(getDate(), "Insert Ip address range", user+"->"+
                        Conversion.n2s(ipNum)+"/"+Conversion.size2Bit(size));
                ipLog.write(ipLog);
	}

    public void updateIPAddress(IPObject job){
            try{
                // Only the descriptive fields change, keyed by IpIndex; the address, site and
                // subnet of the row stay as inserted.
                String query = "UPDATE Ipaddress SET "+
                    " Hostname = ?, Location = ?, Description = ? WHERE IpIndex = ?";
                PreparedStatement prepStmt = con.prepareStatement(query);
                prepStmt.setString(1, job.getHostname());
                prepStmt.setString(2, job.getLocation());
                prepStmt.setString(3, job.getDescription());
                prepStmt.setInt(4, job.getIpIndex());
                prepStmt.executeUpdate(); //Use executeUpdate method since not a query
                prepStmt.close();

            }catch(SQLException ex){
                System.err.println("MsAccess.updateSupernet()- DB Error!:"+ ex.getMessage());
            }
            String user = ControllerFactory.getUserObject().getUser();
            IPLog ipLog = new IPLog(getDate(), "Update Ip address", user+"->"+
                    job.getHostname());
            ipLog.write(ipLog);
        }
    /**
     * User manager. Passwords are kept as a salted PBKDF2 digest, "salt:digest" in Base64, which
     * fits the Password column.
    */
    static final String DIGEST = "[A-Za-z0-9+/]{16}:[A-Za-z0-9+/]{32}";

    /**
     * Each call draws a new 12-byte salt, so hashing the same password twice gives different
     * stored strings; isPassword recovers the salt from the stored value.
     */
    static String hashPassword(String pass){
        byte[] salt = new byte[12];
        new SecureRandom().nextBytes(salt);
        return hashPassword(pass, salt);
    }

    private static String hashPassword(String pass, byte[] salt){
        try{
            // PBEKeySpec takes the iteration count and key length in bits: 600000 rounds and 192
            // bits, so the digest is 24 bytes.
            byte[] digest = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(pass.toCharArray(), salt, 600000, 192)).getEncoded();
            // Base64 of 12 salt bytes is exactly 16 characters and of 24 digest bytes exactly 32,
            // with no padding, which is the shape DIGEST matches.
            return Base64.getEncoder().encodeToString(salt)+":"+Base64.getEncoder().encodeToString(digest);
        }catch(GeneralSecurityException ex){
            // Raised only if the platform lacks the algorithm; it is unchecked, so it passes
            // through the SQLException handlers of getUser, updateUser and insertUser.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * A stored value that is no digest is a password that an earlier version kept as plain text.
     */
    private static boolean isPassword(String pass, String stored){
        // A null stored value compares as pass.equals(null), which is false for any non-null
        // password, so such a user cannot log in.
        if(stored == null || !stored.matches(DIGEST))
            return pass.equals(stored);
        // The first 16 characters decode back to the 12-byte salt; hashing the typed password with
        // it rebuilds the whole "salt:digest" string, so the two full strings can be compared.
        String digest = hashPassword(pass, Base64.getDecoder().decode(stored.substring(0, 16)));
        return MessageDigest.isEqual(digest.getBytes(StandardCharsets.UTF_8), stored.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns 0 when the user exists and the password matches, 1 when the user is unknown or the
     * password is wrong, and -1 on a database error.
     */
    public int getUser(String user, String pass){

        try{
                String query = "SELECT * FROM Users WHERE Username = ?";
                PreparedStatement prepStmt = con.prepareStatement(query);//Class a prepare Statement
                prepStmt.setString(1, user);
                ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                // Usernames are looked up by exact match through a placeholder and only the first
                // row is checked.
                if(rs.next() && isPassword(pass, rs.getString("Password")))
                        //while there are more rows in the rs
                {
                    String username =  rs.getString("Username");
                    String password = rs.getString("Password");
                    String firstname = rs.getString("Firstname");
                    String lastname = rs.getString("Lastname");
                    // The UserObject is given the stored value, digest or plain text, not the
                    // password that was typed.
                    UserObject userObj = new UserObject(username, password, firstname, lastname);
                    ControllerFactory.setUserObject(userObj);
                    prepStmt.close();
                    // a password kept as plain text is replaced by its digest
                    if(!password.matches(DIGEST)){
                        prepStmt = con.prepareStatement("UPDATE Users SET Password = ? WHERE Username = ?");
                        prepStmt.setString(1, hashPassword(pass));
                        prepStmt.setString(2, username);
                        prepStmt.executeUpdate();
                        prepStmt.close();
                    }
                    return 0;
                }
                prepStmt.close();
                return 1;
        }catch(SQLException ex){System.out.println("MsAccess.getUser(i)- DB Error!:"+ex.getMessage());}
        return -1;
    }
    public void updateUser(UserObject job){
            try{
                String query = "UPDATE Users SET "+
                    " Password = ?, Firstname = ?, Lastname = ? WHERE Username = ?";
                PreparedStatement prepStmt = con.prepareStatement(query);
                // The password in the UserObject is hashed with a fresh salt before storing, so
                // the object has to carry the plain-text password.
                prepStmt.setString(1, hashPassword(job.getPassword()));
                prepStmt.setString(2, job.getFirstname());
                prepStmt.setString(3, job.getLastname());
                prepStmt.setString(4, job.getUser());
                prepStmt.executeUpdate(); //Use executeUpdate method since not a query
                prepStmt.close();

            }catch(SQLException ex){
                System.err.println("MsAccess.updateSupernet()- DB Error!:"+ ex.getMessage());
            }
            String user = ControllerFactory.getUserObject().getUser();
            IPLog ipLog = new IPLog(getDate(), "Update user", user+"->"+
                    job.getUser());
            ipLog.write(ipLog);
        }

    public int insertUser(UserObject job) {
                int flag = 1;
		// The password is hashed the same way as in updateUser; the Username is the key later used
		// by getUser, updateUser and deleteUser.
		String query = "INSERT INTO Users (Username, Password, Firstname,Lastname) VALUES (?, ?, ?, ?)";
		try{
			PreparedStatement prepStmt = con.prepareStatement(query);
			prepStmt.setString(1, job.getUser());
			prepStmt.setString(2, hashPassword(job.getPassword()));
			prepStmt.setString(3, job.getFirstname());
			prepStmt.setString(4, job.getLastname());
			prepStmt.executeUpdate(); //Use executeUpdate method since not a query
			prepStmt.close();
                        flag = 0;
		} catch (SQLException ex) {
			System.err.println("MsAccess.insertsubNet() - Error! Can not insert in MSAccess->"+ ex.getMessage());
		}
                String user = ControllerFactory.getUserObject().getUser();
                IPLog ipLog = new IPLog(getDate(), "Insert user", user+"->"+
                        job.getUser());
                ipLog.write(ipLog);
                // Returns 0 if the insert succeeded, 1 if not; the log entry is written in both
                // cases.
                return flag;
	}
    public Vector<UserObject> getAllUser(){
        Vector<UserObject> users = new Vector<UserObject>();
        try{
                String query = "SELECT * FROM Users ORDER BY Username ASC";
                PreparedStatement prepStmt = con.prepareStatement(query);//Class a prepare Statement
                ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                while(rs.next())
                        //while there are more rows in the rs
                {
                    String username =  rs.getString("Username");
                    String firstname = rs.getString("Firstname");
                    String lastname = rs.getString("Lastname");
                    // Passwords are not read for this list; only name fields are filled in.
                    UserObject userObj = new UserObject(username, firstname, lastname, false);
                    users.add(userObj);
                }
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.getUser(i)- DB Error!:"+ex.getMessage());}
        return users;
    }
    public void deleteUser(String user) {
		try {
                    String query = "DELETE FROM Users WHERE Username = ?";
                    PreparedStatement prepStmt = con.prepareStatement(query);
                    prepStmt.setString(1, user);
                    prepStmt.executeUpdate(); //Use executeUpdate method since not a query
                    prepStmt.close();
		} catch (SQLException ex) {
			System.err.println("MsAccess.deleteuser()- DB Error!:" + ex.getMessage());
		}
                // user1 is the one acting and user the one removed; both go into the log text.
                String user1 = ControllerFactory.getUserObject().getUser();
                IPLog ipLog = new IPLog(getDate(), "Delete user", user1+"->"+user);
                ipLog.write(ipLog);
	}

    /**
     *LOG
    */
    public Vector<IPLog> getLogs(){
        // Newest first, relying on the fixed-width timestamp text that getDate produces.
        Vector<IPLog> logs = new Vector<IPLog>();
        try{
                String query = "SELECT * FROM IPLogs ORDER BY ActionTime DESC";
                PreparedStatement prepStmt = con.prepareStatement(query);//Class a prepare Statement
                ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                while(rs.next())
                        //while there are more rows in the rs
                {
                    String time =  rs.getString("ActionTime");
                    String activity = rs.getString("Activity");
                    String log = rs.getString("Log");
                    IPLog ipLog = new IPLog(time, activity, log);
                    logs.add(ipLog);
                }
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.getLog(i)- DB Error!:"+ex.getMessage());}
        return logs;
    }
    /**
     * Writes one log entry from the values already held in the IPLog and returns 0 on success, 1
     * on failure.
     */
    public int insertLog(IPLog job) {
        String query = "INSERT INTO IPLogs ( ActionTime, Activity, Log )"
				+ " VALUES (?, ?, ?)";
		try {
			PreparedStatement prepStmtL = con.prepareStatement(query);
			prepStmtL.setString(1, job.getDate());
			prepStmtL.setString(2, job.getActivity());
			prepStmtL.setString(3, job.getLog());
			prepStmtL.executeUpdate(); // Use executeUpdate method since not a
										// query
			prepStmtL.close();
			return 0;
		} catch (SQLException ex) {
			System.err
					.println("MsAccess.insertLog() - Error! Can not insert in MSAccess->"
							+ ex.toString());
		}
                return 1;
	}

    public void deleteLogs() {
		try {
                        // Removes every row in IPLogs, and unlike the other deletes writes no log
                        // entry of its own.
                        String query = "DELETE FROM IPLogs";
			PreparedStatement prepStmt = con.prepareStatement(query);
			prepStmt.executeUpdate(); //Use executeUpdate method since not a query
			prepStmt.close();
		} catch (SQLException ex) {
			System.err.println("MsAccess.deleteLogs()- DB Error!:" + ex.getMessage());
		}
	}
    /**
     * VLAN
     */
    public int insertVlan(VLANObject job) {
                int flag = 1;
    		String query = "INSERT INTO Vlans (SiteID, SubnetID, VlanID, VlanName) VALUES (?, ?, ?, ?)";
    		try{
    			PreparedStatement prepStmt = con.prepareStatement(query);
    			prepStmt.setInt(1, job.getSiteID());
                            prepStmt.setInt(2, job.getSubnetID());
                            prepStmt.setInt(3, job.getVlanID());
                            prepStmt.setString(4, job.getVlanName());
    			prepStmt.executeUpdate(); //Use executeUpdate method since not a query
    			prepStmt.close();
                        flag = 0;
    		} catch (SQLException ex) {
    			System.err.println("MsAccess.insertVlan() - Error! Can not insert in MSAccess->"+ ex.getMessage());
    		}
                String user = ControllerFactory.getUserObject().getUser();
                IPLog ipLog = new IPLog(getDate(), "Insert Vlan", user+"->"
                        + "VlanID="+job.getVlanID()+", Vlan Name="+job.getVlanName());
                ipLog.write(ipLog);
                // Returns 0 if the VLAN row was inserted, 1 if not; the log entry is written
                // either way.
                return flag;
    	}
    public Vector<VLANObject> getVlans(int siteID){
        Vector<VLANObject> vlans = new Vector<VLANObject>();
        try{
                // Joins each VLAN to its subnet on both SiteID and SubnetID, so a VLAN whose
                // subnet row is gone is not listed.
                String query = "SELECT * FROM Subnetworks, Vlans" +
                                " WHERE Subnetworks.SiteID = Vlans.SiteID" +
                                " AND Subnetworks.SubnetID = Vlans.SubnetID" +
                                " AND Vlans.SiteID = "+siteID +
                                " ORDER BY VlanID ASC";
                PreparedStatement prepStmt = con.prepareStatement(query);//Class a prepare Statement
                ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                while(rs.next())
                        //while there are more rows in the rs
                {
                    int vlanID =  rs.getInt("VlanID");
                    String vlanName = rs.getString("VlanName");
                    String ipAdd = rs.getString("Subnet");
                    // The subnet's address and size are turned into text form with Conversion.n2s
                    // and Conversion.size2Bit, joined by a slash.
                    ipAdd = Conversion.n2s(Long.parseLong(ipAdd));
                    int bits = Conversion.size2Bit(rs.getInt("SubnetSize"));
                    ipAdd = ipAdd+"/"+bits;
                    // Description comes from the joined Subnetworks row, as the Vlans columns used
                    // here hold none.
                    String description = rs.getString("Description");
                    VLANObject vlanObj = new VLANObject(vlanID, vlanName, ipAdd, description);
                    vlans.add(vlanObj);
                }
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.getLog(i)- DB Error!:"+ex.getMessage());}
        return vlans;
    }
    /**
     * Returns 1 if the VLAN number is already used at the site, else 0, and 0 also on a database
     * error.
     */
    public int isVlan(int siteID, int vlan){

        try{
                String query = "SELECT * FROM Vlans WHERE SiteID = "+siteID
                        + " AND VlanID ="+vlan;
                PreparedStatement prepStmt = con.prepareStatement(query);//Class a prepare Statement
                ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                if(rs.next())
                        //while there are more rows in the rs
                {
                    prepStmt.close();
                    return 1;
                }
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.getLog(i)- DB Error!:"+ex.getMessage());}
        return 0;
    }
    public VLANObject getVlan(int siteID, int subnetID){

        try{
                String query = "SELECT * FROM Vlans WHERE SiteID = "+siteID
                    + " AND SubnetID = "+subnetID;
                PreparedStatement prepStmt = con.prepareStatement(query);//Class a prepare Statement
                ResultSet rs = prepStmt.executeQuery();//Create a ResultSet (Cursor) to traverse through the results
                // Only the first VLAN row for this site and subnet is returned; null means the
                // subnet has none.
                if(rs.next())
                        //while there are more rows in the rs
                {
                    int vlanIndex = rs.getInt("VlanIndex");
                    int site =  rs.getInt("SiteID");
                    int subnet = rs.getInt("SubnetID");
                    int vlanID = rs.getInt("VlanID");
                    String vlanName = rs.getString("VlanName");
                    VLANObject job = new VLANObject(vlanIndex, site, subnet, vlanID, vlanName);
                    prepStmt.close();
                    return job;
                }
                prepStmt.close();
        }catch(SQLException ex){System.out.println("MsAccess.getLog(i)- DB Error!:"+ex.getMessage());}
        return null;
    }

    public void updateVlan(VLANObject job){
            try{
                // Only the VLAN number and name change, keyed by VlanIndex; the site and subnet it
                // belongs to stay as inserted.
                String query = "UPDATE Vlans SET "
                   + " VlanID = ?, VlanName = ? WHERE VlanIndex =?";
                PreparedStatement prepStmt = con.prepareStatement(query);
                prepStmt.setInt(1, job.getVlanID());
                prepStmt.setString(2, job.getVlanName());
                prepStmt.setInt(3, job.getVlanIndex());
                prepStmt.executeUpdate(); //Use executeUpdate method since not a query
                prepStmt.close();
            }catch(SQLException ex){
                System.err.println("MsAccess.updateSupernet()- DB Error!:"+ ex.getMessage());
            }
                       String user = ControllerFactory.getUserObject().getUser();
                       IPLog ipLog = new IPLog(getDate(), "Update Vlan", user+"->"
                               + "VLANID="+job.getVlanID()+", Vlan Name="+job.getVlanName());
                       ipLog.write(ipLog);
    }
}
