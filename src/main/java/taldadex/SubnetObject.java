/*
 * Holds one subnet: its ID, owning site, network address as a long, size, parent and child values
 * and a description. toString builds the label as address/bits, converting the address with
 * Conversion.n2a then Conversion.a2s and the size with Conversion.size2Bit, and appends the
 * description only when it has non-blank text.
 */
package taldadex;

import gui.Conversion;

public class SubnetObject {
    private int subnetID = 0;
    private int siteID = 0;
    private long subnet = 0;
    private int parent = 0;
    /**
     * subnetSize and child start at -1 and parent at 0 when the no-argument constructor is used.
     */
    private int subnetSize = -1;
    private int child = -1;
    private String description = "";


    public SubnetObject(){
        super();
    }
    /**
     * Leaves subnetID at 0; setSubnetID assigns it later.
     */
    public SubnetObject(int siteID, long subnet, int subnetSize, int parent, int child,
                         String description){
        super();
        this.siteID = siteID;
        this.subnet = subnet;
        this.subnetSize = subnetSize;
        this.parent = parent;
        this.child = child;
        this.description = description;
    }
    public SubnetObject(int subnetID, int siteID, long subnet, int subnetSize, int parent, int child,
                         String description){
        super();
        this.subnetID = subnetID;
        this.siteID = siteID;
        this.subnet = subnet;
        this.subnetSize = subnetSize;
        this.parent = parent;
        this.child = child;
        this.description = description;
    }

    public int getSubnetID(){
        return subnetID;
    }
    public void setSubnetID(int sub){
        subnetID = sub;
    }
    public int getSiteID(){
        return siteID;
    }
    public void setSiteID(int newSite){
        siteID = newSite;
    }
    public int getParent(){
        return parent;
    }
    public int getChild(){
        return child;
    }
    public long getSubnet(){
       return subnet;
    }
    public void setSubnet(long newNet){
       subnet = newNet;
    }
    public int getSubnetSize(){
       return subnetSize;
    }
    public void setSubnetSize(int newSize){
       this.subnetSize=newSize;
    }
    public String getDescription(){
       return description;
    }
    public void setDescription(String descr){
       this.description=descr;
    }
    public String toString(){
        // A null description or one of only spaces counts as blank and gets no suffix; a non-blank
        // description is appended as " - " plus the untrimmed text, unlike SuperNetObject, which
        // trims it.
        if (description==null || description.trim().equals("")){
            return Conversion.a2s(Conversion.n2a(subnet)) + "/" + Conversion.size2Bit(subnetSize);
        } else {
            return Conversion.a2s(Conversion.n2a(subnet)) + "/" + Conversion.size2Bit(subnetSize)
               + " - " + description;
        }
    }
}
