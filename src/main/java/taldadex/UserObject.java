/*
 * Holds one user account: user name, password, first and last name, and a boolean flag that
 * UserTableModel shows in its Delete column. Each constructor sets a different subset; the fields
 * it skips stay null, or false for the flag.
 */
package taldadex;

public class UserObject {

    private String user;
    private String pass;
    private String firstname;
    private String lastname;
    /**
     * Toggled by UserTableModel.setValueAt.
     */
    private boolean flag;
    public UserObject(){
        super();
    }

    public UserObject(String user, String pass){
       super();
       this.user=user;
       this.pass=pass;
    }

    public UserObject(String user, String pass, String firstname, String lastname){
       super();
       this.user=user;
       this.pass=pass;
       this.lastname = lastname;
       this.firstname=firstname;
    }

    /**
     * The second argument here is the first name, not a password as in the four-string
     * constructor; the password stays null.
     */
    public UserObject(String user, String firstname, String lastname, boolean flag){
       super();
       this.user=user;
       this.flag=flag;
       this.lastname = lastname;
       this.firstname=firstname;
    }

    public void setUser(String user){
       this.user=user;
    }

    public void setFlag(boolean flag){
       this.flag=flag;
    }

    public boolean getFlag(){
       return flag;
    }

    public String getUser(){
       return user;
    }

    public void setPassword(String pass){
       this.pass=pass;
    }

    public String getPassword(){
       return pass;
    }

    public void setFirstname(String firstname){
       this.firstname=firstname;
    }

    public String getFirstname(){
       return firstname;
    }

    public void setLastname(String lastname){
       this.lastname=lastname;
    }

    public String getLastname(){
       return lastname;
    }

}
