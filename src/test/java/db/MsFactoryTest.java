/*
 * Checks that MsFactory.setConnection, pointed through the taldadex.db system property at a file
 * that does not yet exist, creates that file with the seven program tables and a user that can log
 * in. It also checks that opening the same file again does not add a second user.
 */
package db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class MsFactoryTest {

    @Test
    void aNewFileGetsTheTablesAndTheFirstUser() throws Exception {
        // A fresh temporary directory guarantees the file is absent before setConnection runs.
        Path file = Files.createTempDirectory("taldadex").resolve("new.accdb");
        System.setProperty("taldadex.db", file.toString());
        MsFactory.setConnection();
        assertTrue(Files.exists(file));

        Set<String> tables = new TreeSet<String>();
        // The names are upper-cased before comparing, so the check does not depend on the case the
        // metadata reports.
        ResultSet rs = MsFactory.getConnection().getMetaData().getTables(null, null, "%", new String[] {"TABLE"});
        while (rs.next()) {
            tables.add(rs.getString("TABLE_NAME").toUpperCase());
        }
        assertEquals(Set.of("IPADDRESS", "IPLOGS", "SITES", "SUBNETWORKS", "SUPERNETWORKS", "USERS", "VLANS"), tables);
        // 0 is the accepted result of MsAccess.getUser, so the new file admits admin with password
        // admin.
        assertEquals(0, new MsAccess(MsFactory.getConnection()).getUser("admin", "admin"));

        // Opened again, the file keeps its one user.
        MsFactory.setConnection();
        assertEquals(1, new MsAccess(MsFactory.getConnection()).getAllUser().size());
    }
}
