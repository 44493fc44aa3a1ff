/*
 * Runs procedures and system tables through the StandIn helpers. run takes connection properties,
 * SQL and parameters and returns rows, read here as values joined by '|'. assertFails expects an
 * error whose message contains the given text. The tests cover an image upload and download round
 * trip, the OAuth URL and token procedures including the APP mode callback, licence activation,
 * Sys_Connect and Sys_Indexes.
 */
package EldaTec;

import static EldaTec.StandIn.assertFails;
import static EldaTec.StandIn.run;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Procedures and system tables through DriverManager against the API stand-in (stubs/).
 */
public class ProcedureTest {
    /**
     * Client id and secret for the OAuth procedures; tests that need them put this prefix before
     * their other connection properties.
     */
    private static final String CLIENT = "OAuthClientId=standin-client;OAuthClientSecret=standin-secret;";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void uploadedImageDownloadsToAFileAndAsFileData() throws Exception {
        // A few arbitrary bytes that must come back unchanged after the round trip.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        Path in = Files.createTempFile("upload", ".png"), copy = Files.createTempFile("download", ".png");
        Files.write(in, bytes);
        // The local file path is bound as a parameter; the first row's value is the new image URN.
        String urn = run("", "EXEC UploadImage AccountURN = 'urn:li:sponsoredAccount:501', AssetName = 'Logo', LocalFile = ?", in.toString()).get(0);
        assertTrue(urn, urn.startsWith("urn:li:image:"));
        // An existing file is kept unless Overwrite is set.
        assertFails("Overwrite", "", "EXEC DownloadAsset URN = '" + urn + "', LocalFile = '" + copy + "'");
        // The outputs: Success, FileData.
        assertEquals(Arrays.asList("true|null"), run("", "EXEC DownloadAsset URN = ?, LocalFile = ?, Overwrite = true", urn, copy.toString()));
        // Given a LocalFile, the FileData output is null and the bytes go to the file instead.
        assertArrayEquals(bytes, Files.readAllBytes(copy));
        // Without LocalFile, the content comes back as Base64 after the Success column, read here
        // by cutting off the "true|" prefix.
        assertArrayEquals(bytes, Base64.getDecoder().decode(run("", "{call DownloadAsset(?)}", urn).get(0).substring("true|".length())));
    }

    @Test
    public void authorizationUrlCarriesClientScopeAndState() throws Exception {
        String url = run(CLIENT, "EXEC GetOAuthAuthorizationURL Scope = 'r_ads', State = 'st8', CallbackUrl = 'http://localhost/cb'").get(0);
        assertTrue(url, url.startsWith("https://www.linkedin.com/oauth/v2/authorization?response_type=code&client_id=standin-client&"));
        // The callback URL must appear percent-encoded as redirect_uri.
        assertTrue(url, url.contains("&state=st8") && url.contains("&scope=r_ads") && url.contains("redirect_uri=http%3A%2F%2Flocalhost%2Fcb"));
    }

    @Test
    public void accessTokenFromAVerifierReadsAccounts() throws Exception {
        // The outputs: OAuthAccessToken, ExpiresIn, OAuthRefreshToken.
        String token = run(CLIENT, "EXEC GetOAuthAccessToken Verifier = 'standin-code'").get(0).split("\\|")[0];
        assertEquals("501", run("OAuthAccessToken=" + token, "SELECT Id FROM Accounts").get(0));
        // Using the same verifier a second time must fail.
        assertFails("authorization code not found", CLIENT, "EXEC GetOAuthAccessToken Verifier = 'standin-code'");
    }

    /** Plays the browser: follows the authorization URL's redirect to the callback, once the driver listens there. */
    private static void browse(String authorizationUrl) {
        // Tries up to 100 times, 100 ms apart, so about 10 seconds in all. An IOException means
        // nothing is listening yet, and an interrupt ends the thread.
        Thread browser = new Thread(() -> {
            for (int attempt = 0; attempt < 100; attempt++) {
                try {
                    ((HttpURLConnection) new URL(RestRequest.resolveUrl(authorizationUrl)).openConnection()).getResponseCode();
                    return;
                } catch (IOException notListeningYet) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        // A daemon thread still retrying cannot keep the JVM alive after the tests finish.
        browser.setDaemon(true);
        browser.start();
    }

    @Test
    public void appModeTakesTheCodeAtItsCallback() throws Exception {
        int port;
        // Binding port 0 picks a free port, released at once so the callback URL can use it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String call = "AuthMode = 'APP', CallbackUrl = 'http://localhost:" + port + "/cb', State = 's1'";
        // The browser thread is started before the token call, which then receives the code at
        // that port's callback.
        browse(run(CLIENT, "EXEC GetOAuthAuthorizationURL " + call).get(0));
        String token = run(CLIENT, "EXEC GetOAuthAccessToken " + call).get(0).split("\\|")[0];
        assertEquals(3, run("OAuthAccessToken=" + token, "SELECT Name FROM Accounts").size());
        String stranger = "OAuthClientId=stranger;OAuthClientSecret=x;";
        // An unknown client still gets an authorization URL, but its token call fails naming the
        // client.
        browse(run(stranger, "EXEC GetOAuthAuthorizationURL " + call).get(0));
        assertFails("The client id 'stranger' is not known", stranger, "EXEC GetOAuthAccessToken " + call);
    }

    @Test
    public void licenceIsRefusedAndRequiredInputsAreNamed() {
        // With both inputs, activation is refused; with FileLocation missing, the error names that
        // required input.
        assertFails("refused", "", "EXEC SYS_ACTIVATELICENSE ProductKey = 'K-1', FileLocation = 'lic.txt'");
        assertFails("'FileLocation'", "", "EXEC SYS_ACTIVATELICENSE ProductKey = 'K-1'");
    }

    @Test
    public void sysConnectTestsTheToken() throws Exception {
        // With default properties Sys_Connect returns no rows; with the token "expired" the query
        // fails instead.
        assertEquals(Collections.emptyList(), run("", "SELECT * FROM Sys_Connect"));
        assertFails("Invalid access token", "OAuthAccessToken=expired", "SELECT * FROM Sys_Connect");
    }

    @Test
    public void sysIndexesListsKeyColumns() throws Exception {
        // Campaigns has a single index, its primary key on Id.
        assertEquals(Arrays.asList("PK_Campaigns|Id"), run("", "SELECT IndexName, ColumnName FROM Sys_Indexes WHERE TableName = 'Campaigns'"));
    }
}
