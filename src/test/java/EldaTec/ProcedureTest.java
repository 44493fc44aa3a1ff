package EldaTec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Base64;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Procedures and system tables through DriverManager against the API stand-in (stubs/).
 */
public class ProcedureTest {
    private static final String CLIENT = "OAuthClientId=standin-client;OAuthClientSecret=standin-secret;";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    /** The named column of the first row a call or query gives. */
    private static String first(String settings, String sql, String column, Object... params) throws SQLException {
        try (Connection c = DriverManager.getConnection("jdbc:linkedinads:" + settings);
             PreparedStatement ps = c.prepareCall(sql)) {
            for (int i = 0; i < params.length; i++)
                ps.setObject(i + 1, params[i]);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() && column != null ? rs.getString(column) : null;
            }
        }
    }

    private static void assertFails(String message, String settings, String sql) {
        try {
            first(settings, sql, null);
            fail(sql);
        } catch (SQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void uploadedImageDownloadsToAFileAndAsFileData() throws Exception {
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        Path in = Files.createTempFile("upload", ".png"), copy = Files.createTempFile("download", ".png");
        Files.write(in, bytes);
        String token = "OAuthAccessToken=standin-token";
        String urn = first(token, "EXEC UploadImage AccountURN = 'urn:li:sponsoredAccount:501', AssetName = 'Logo', LocalFile = ?", "ImageURN", in.toString());
        assertTrue(urn, urn.startsWith("urn:li:image:"));
        // An existing file is kept unless Overwrite is set.
        assertFails("Overwrite", token, "EXEC DownloadAsset URN = '" + urn + "', LocalFile = '" + copy + "'");
        assertEquals("true", first(token, "EXEC DownloadAsset URN = ?, LocalFile = ?, Overwrite = true", "Success", urn, copy.toString()));
        assertArrayEquals(bytes, Files.readAllBytes(copy));
        assertArrayEquals(bytes, Base64.getDecoder().decode(first(token, "{call DownloadAsset(?)}", "FileData", urn)));
    }

    @Test
    public void authorizationUrlCarriesClientScopeAndState() throws Exception {
        String url = first(CLIENT, "EXEC GetOAuthAuthorizationURL Scope = 'r_ads', State = 'st8', CallbackUrl = 'http://localhost/cb'", "URL");
        assertTrue(url, url.startsWith("https://www.linkedin.com/oauth/v2/authorization?response_type=code&client_id=standin-client&"));
        assertTrue(url, url.contains("&state=st8") && url.contains("&scope=r_ads") && url.contains("redirect_uri=http%3A%2F%2Flocalhost%2Fcb"));
    }

    @Test
    public void accessTokenFromAVerifierReadsAccounts() throws Exception {
        String token = first(CLIENT, "EXEC GetOAuthAccessToken Verifier = 'standin-code'", "OAuthAccessToken");
        assertEquals("501", first("OAuthAccessToken=" + token, "SELECT Id FROM Accounts", "Id"));
        assertFails("authorization code not found", CLIENT, "EXEC GetOAuthAccessToken Verifier = 'standin-code'");
    }

    @Test
    public void licenceIsRefusedAndRequiredInputsAreNamed() {
        assertFails("refused", "", "EXEC SYS_ACTIVATELICENSE ProductKey = 'K-1', FileLocation = 'lic.txt'");
        assertFails("'FileLocation'", "", "EXEC SYS_ACTIVATELICENSE ProductKey = 'K-1'");
    }

    @Test
    public void sysConnectTestsTheToken() throws Exception {
        first("OAuthAccessToken=standin-token", "SELECT * FROM Sys_Connect", null);
        assertFails("Invalid access token", "OAuthAccessToken=expired", "SELECT * FROM Sys_Connect");
    }

    @Test
    public void sysIndexesListsKeyColumns() throws Exception {
        assertEquals("Id", first("", "SELECT ColumnName FROM Sys_Indexes WHERE TableName = 'Accounts'", "ColumnName"));
    }
}
