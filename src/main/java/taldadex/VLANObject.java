/*
 * Holds one VLAN: an index, site and subnet IDs, the VLAN number and name, and subnet and
 * description text. Two constructors fill the ID fields and leave the subnet and description text
 * empty. The string constructor fills the text used by VlanTableModel and leaves the index, site
 * and subnet IDs at 0.
 */
package taldadex;

public class VLANObject {
    /**
     * Set only by the five-argument constructor; no setter exists.
     */
    private int vlanIndex = 0;
    private int siteID = 0;
    private int subnetID = 0;
    private int vlanID  = 0;
    private String vlanName = "";
    /**
     * Subnet as text, separate from the numeric subnetID.
     */
    private String subnet = "";
    private String desc = "";

    public VLANObject(){
        super();
    }
    public VLANObject(int siteID, int subnetID, int vlanID,
                      String vlanName){
        super();
        this.siteID = siteID;
        this.subnetID = subnetID;
        this.vlanID = vlanID;
        this.vlanName = vlanName;
    }
    public VLANObject(int vlanIndex, int siteID, int subnetID, int vlanID,
                      String vlanName){
        super();
        this.vlanIndex = vlanIndex;
        this.siteID = siteID;
        this.subnetID = subnetID;
        this.vlanID = vlanID;
        this.vlanName = vlanName;
    }

    /**
     * VlanTableModel builds its seed row with this constructor as (0, "", "", ""), so that row's
     * ID column shows "0".
     */
    public VLANObject(int vlanid, String vlanName, String subnet, String desc){
        super();
        this.vlanID = vlanid;
        this.vlanName = vlanName;
        this.subnet = subnet;
        this.desc = desc;
    }
    public int getVlanIndex(){
        return vlanIndex;
    }

    public void setSiteID(int site){
        siteID =site;
    }

    public int getSiteID(){
       return siteID;
    }
    public void setSubnetID(int sub){
        subnetID = sub;
    }
    public int getSubnetID(){
       return subnetID;
    }
    public void setVlanID(int vlanID){
        this.vlanID = vlanID;
    }
    public int getVlanID(){
        return vlanID;
    }
    public void setVlanName(String vlanName){
        this.vlanName = vlanName;
    }
    public String getVlanName(){
       return vlanName;
    }
    public void setSubnet(String sub){
        subnet = sub;
    }
    public String getSubnet(){
        return subnet;
    }
    public void setDescription(String desc){
        this.desc = desc;
    }
    public String getDescription(){
        return desc;
    }
}
