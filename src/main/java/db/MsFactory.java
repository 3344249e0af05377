package db;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

/**
 * Opens the one connection to the MS Access file named by the system property "taldadex.db"
 * (default taldadex.accdb in the working folder). A file that does not exist yet is created with
 * the tables of db/schema.sql and the first user admin.
 */
public class MsFactory {

    /**
     * Stays null until setConnection runs, so getConnection returns null before that.
     */
    private static Connection con = null;

    public static void setConnection() throws Exception {
        File file = new File(System.getProperty("taldadex.db", "taldadex.accdb")).getAbsoluteFile();
        // Checked before connecting, because connecting with newDatabaseVersion creates the
        // missing file.
        boolean newFile = !file.exists();
        con = DriverManager.getConnection("jdbc:ucanaccess://" + file.getPath() + ";newDatabaseVersion=V2010");
        if (!newFile) {
            return;
        }
        try (InputStream in = MsFactory.class.getResourceAsStream("schema.sql");
             Statement stmt = con.createStatement()) {
            // Statements are split on every ";", so no statement in schema.sql may hold one in its
            // text. Blank pieces, such as the one after the last ";", are skipped.
            for (String table : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                if (!table.isBlank()) {
                    stmt.executeUpdate(table);
                }
            }
        }
        // The first user is admin with the password admin, stored hashed, and empty first and last
        // names.
        try (PreparedStatement prepStmt = con.prepareStatement("INSERT INTO Users (Username, Password, Firstname, Lastname) VALUES (?, ?, ?, ?)")) {
            prepStmt.setString(1, "admin");
            prepStmt.setString(2, MsAccess.hashPassword("admin"));
            prepStmt.setString(3, "");
            prepStmt.setString(4, "");
            prepStmt.executeUpdate();
        }
    }

    public static Connection getConnection() {
        return con;
    }
}
