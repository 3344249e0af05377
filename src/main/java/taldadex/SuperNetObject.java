/*
 * Holds one supernet: ID, owning site, network address as a long, size and description. toString
 * renders it as the address, a space, a slash and the converted size, appending the trimmed
 * description when it is non-blank; the conversions go through Conversion.n2a, Conversion.a2s and
 * Conversion.size2Bit.
 */
package taldadex;

import gui.Conversion;

public class SuperNetObject {
    private int superNetID = 0;
    private int superNetSize = 0;
    private long superNet = 0;
    private int siteID = 0;
    private String description = "";

    public SuperNetObject(){
        super();
    }
    /**
     * Leaves superNetID at 0 until setSuperNetID assigns it.
     */
    public SuperNetObject(int siteID, long superNet, int superNetSize,
                         String descr){
        super();
        this.siteID = siteID;
        this.superNet = superNet;
        this.superNetSize = superNetSize;
        this.description = descr;
    }
    public SuperNetObject(int superNetID, int siteID, long superNet, int superNetSize,
                         String descr){
        super();
        this.superNetID = superNetID;
        this.siteID = siteID;
        this.superNet = superNet;
        this.superNetSize = superNetSize;
        this.description = descr;
    }

    /**
     * Returns siteID; the accessors here are named getSite, getSupernet and getSize rather than
     * after their fields.
     */
    public int getSite(){
        return siteID;
    }
    public void setSite(int newSite){
        siteID = newSite;
    }
    public long getSupernet(){
       return superNet;
    }
    public void setSupernet(long newNet){
       superNet = newNet;
    }
    public int getSize(){
       return superNetSize;
    }
    public void setSize(int newSize){
       superNetSize = newSize;
    }
    public int getSuperNetID(){
       return superNetID;
    }
    public void setSuperNetID(int newID){
       superNetID = newID;
    }
    public String getDescription(){
       return description;
    }
    public void setDescription(String descr){
       this.description = descr;
    }
    public String toString(){
        String network = Conversion.a2s(Conversion.n2a(superNet));
        // Null or whitespace-only descriptions are dropped; otherwise the description is trimmed,
        // so "  core " becomes " - core" after the size.
        if(description == null || description.trim().equals("")){
            return network + " /" + Conversion.size2Bit(superNetSize);
        }else{
            return network + " /" + Conversion.size2Bit(superNetSize)
                + " - " + description.trim();
        }
    }
}
