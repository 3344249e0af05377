/*
 * Holds one site's name, address, contact name, phone and email together with its numeric ID.
 * Objects built without an ID keep siteID -1 until setSiteID assigns one; toString supplies a
 * short label and printSite a multi-line block.
 */
package taldadex;

public class SiteObject {
    private int siteID = -1;
    private String site = "";
    private String address = "";
    private String name = "";
    private String phone = "";
    private String email = "";

    public SiteObject(){
        super();
    }
    public SiteObject(String site, String address, String name, String phone,
                      String email){
        super();
        this.site = site;
        this.address = address;
        this.name = name;
        this.phone = phone;
        this.email = email;
    }
    public SiteObject(int siteID, String site, String address, String name, String phone,
                      String email){
        super();
        this.siteID = siteID;
        this.site = site;
        this.address = address;
        this.name = name;
        this.phone = phone;
        this.email = email;
    }
    public void setSiteID(int id){
        siteID = id;
    }

    public int getSiteID(){
       return siteID;
    }
    public String getSite(){
       return site;
    }
    public String getAddress(){
       return address;
    }
    public String getContact(){
       return name;
    }
    public String getPhone(){
       return phone;
    }
    public String getEmail(){
       return email;
    }
    /**
     * Leading space plus the trimmed site name, e.g. "Main " gives " Main"; a null site throws
     * here.
     */
    public String toString(){
       return " " + site.trim();
    }
    /**
     * Five fields separated by newlines, with no trailing newline.
     */
    public String printSite(){
        return site + "\n" + address +"\n" + name + "\n" + phone + "\n" + email;
    }
}
