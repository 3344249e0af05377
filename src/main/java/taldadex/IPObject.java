/*
 * Carries one IP address record: a long address plus site and subnet IDs, an index, and host name,
 * location and description text. Each constructor fills a different subset of fields and leaves
 * the rest at their defaults of 0 or the empty string, so an object built without an index reports
 * ipIndex 0.
 */
package taldadex;

public class IPObject {
    private long ipAddress= 0;
    private int subnetID = 0;
    private int siteID = 0;
    private String hostname= "";
    private String location = "";
    private String description = "";
    private int ipIndex = 0;

    public IPObject(){
        super();
    }
    /**
     * Leaves siteID, subnetID and ipIndex at 0; the site and subnet can be set afterwards with
     * setSite and setSubnetID.
     */
    public IPObject(long ipAddress, String hostname, String location,
                    String description){
        super();
        this.ipAddress = ipAddress;
        this.hostname = hostname;
        this.location = location;
        this.description = description;
    }
    public IPObject(int siteID, int subnetID, long ipAddress, String hostname, String location,
                    String description){
        super();
        this.siteID = siteID;
        this.subnetID = subnetID;
        this.ipAddress = ipAddress;
        this.hostname = hostname;
        this.location = location;
        this.description = description;
    }
    /**
     * Only this constructor sets ipIndex, and the class has no setter for it.
     */
    public IPObject(int ipind, int siteID, int subnetID, long ipAddress, String hostname, String location,
                    String description){
        super();
        this.ipIndex = ipind;
        this.siteID = siteID;
        this.subnetID = subnetID;
        this.ipAddress = ipAddress;
        this.hostname = hostname;
        this.location = location;
        this.description = description;
    }

    public int getSiteID(){
        return siteID;
    }
    public int getIpIndex(){return ipIndex;}

    public void setSite(int newSite){
        siteID = newSite;
    }
    public int getSubnetID(){
        return subnetID;
    }
    public void setSubnetID(int newSubnet){
        subnetID = newSubnet;
    }
    public long getIpAddress(){
       return ipAddress;
    }
    public void setIpAddress(long newNet){
       ipAddress = newNet;
    }

    public String getHostname(){
       return hostname;
    }
    public void setHostname(String hn){
       this.hostname=hn;
    }
    public String getLocation(){
       return location;
    }
    public void setLocation(String lt){
       this.location=lt;
    }
    public String getDescription(){
       return description;
    }
    public void setDescription(String descr){
       this.description=descr;
    }
    /**
     * Joins host name and description with one space, e.g. "gw1" and "router" give "gw1 router";
     * this is not toString, so string concatenation does not use it.
     */
    public String toStr(){
       return hostname + " " + description;
    }
}
