/*
 * Exercises framework pieces where the driver uses them: a report step against a local HTTP server
 * that fails its first request, paged reading of a forward-only result set, the parse options of
 * the connection-string parser, a table definition read as an item provider, and the object kind
 * the parser gives a statement's target. The first test changes a system property and the global
 * logger, both process-wide, and restores them in finally along with stopping the server.
 */
package EldaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import org.junit.Test;

/** The small framework pieces where the driver uses them. */
public class FrameworkPiecesTest {

    /**
     * A report step sends its operation's request; the API fails it once with a 500, the retry
     * policy sends it again, and the retry reaches the statement log.
     */
    @Test
    public void reportStepRetriesAServerErrorAndLogsEachResponse() throws Exception {
        // A one-element array lets the handler lambda count requests, since a local captured by a
        // lambda must be effectively final.
        int[] requests = {0};
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Only the first request fails, so one retry succeeds and exactly two requests reach
            // the server.
            boolean fail = requests[0]++ == 0;
            byte[] body = (fail ? "{\"status\":500,\"message\":\"Internal error\"}" : "{\"elements\":[{\"id\":1},{\"id\":2}]}").getBytes(StandardCharsets.UTF_8);
            // Retry-After is 0 on every response, so no wait is asked before the retry.
            exchange.getResponseHeaders().add("Retry-After", "0");
            exchange.sendResponseHeaders(fail ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Requests go to the local server through this property, while the log line checked below
        // still shows the api.linkedin.com URL set on the operation.
        System.setProperty("linkedinads.apiUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        List<String> log = new ArrayList<String>();
        MessageLogger logger = new MessageLogger("LinkedInAds", null, 3);
        // The listener records each message as its level, a space and the text, the form the
        // assertion below looks for.
        logger.setListener((message, level) -> log.add(level + " " + message));
        Logging.setLogger(logger);
        try {
            RestRequest.OperationHandle op = new RestRequest.OperationHandle();
            op.setProperty("url", "https://api.linkedin.com/rest/adAccounts?q=search");
            // The repeat path takes each element of the JSON elements array as a row, giving two
            // rows with ids 1 and 2.
            op.setProperty("repeatelementxpath", "/json/elements");
            QueryContext ctx = new QueryContext(new ConnectionConfig(new ConnectionSettings(new Hashtable<String, Object>())));
            ctx.setObject("operation", op);
            new ReportStep(ctx).start();
            assertEquals(2, op.getRows().size());
            assertEquals("2", op.getRows().get(1).get("id"));
            assertEquals(2, requests[0]);
            assertTrue(log.toString(), log.contains("2 Sending GET https://api.linkedin.com/rest/adAccounts?q=search again after HTTP 500."));
        } finally {
            Logging.setLogger(null);
            System.clearProperty("linkedinads.apiUrl");
            server.stop(0);
        }
    }

    /** A result set reads its rows a page (the fetch size, else the buffer size) at a time. */
    @Test
    public void forwardOnlyResultSetReadsAllRowsInPages() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:linkedinads:OAuthAccessToken=abc")) {
            // Fetch size 2 splits the five rows into pages of 2, 2 and 1; either way all five rows
            // come back in order, and getFetchSize returns the value set.
            for (int fetchSize : new int[] {0, 2}) {
                Statement st = c.createStatement();
                st.setFetchSize(fetchSize);
                ResultSet rs = st.executeQuery("SELECT 1 AS n UNION ALL SELECT 2 UNION ALL SELECT 3 UNION ALL SELECT 4 UNION ALL SELECT 5");
                assertEquals(fetchSize, rs.getFetchSize());
                for (int n = 1; n <= 5; n++) {
                    assertTrue(rs.next());
                    assertEquals(n, rs.getInt(1));
                }
                assertTrue(rs.isLast());
                // Calling next after the last row keeps returning false rather than failing.
                assertFalse(rs.next());
                assertFalse(rs.next());
            }
        }
    }

    /** The connection-string parser's options drop or refuse keys without values. */
    @Test
    public void parseOptionsShapeTheConnectionString() throws Exception {
        ParseOptions options = new ParseOptions();
        options.allowEmpty = false;
        options.allowNulls = false;
        // With empty and null values refused, B with an empty value and C with none are dropped,
        // leaving only A.
        assertEquals("{A=1}", FilterHelper.parse("A=1;B=;C", options).toString());
        // Strict mode turns the dropped key into an error naming it.
        options.strict = true;
        try {
            FilterHelper.parse("A=1;C", options);
            fail();
        } catch (Exception e) {
            assertEquals("The connection property 'C' has no value.", e.getMessage());
        }
    }

    /** A table's definition gives its columns as items, the ones the metadata lists. */
    @Test
    public void tableDefinitionIsAnItemProvider() throws Exception {
        ItemProvider campaigns = FilterHelper.resolveTable(null, "Campaigns");
        try (Connection c = DriverManager.getConnection("jdbc:linkedinads:OAuthAccessToken=abc")) {
            ResultSet rs = c.getMetaData().getColumns(null, null, "Campaigns", null);
            // Items and metadata rows are compared in order, and the final next shows the metadata
            // has no extra columns.
            for (ColumnDescriptor item : campaigns.getItems()) {
                assertTrue(rs.next());
                assertEquals(rs.getString("COLUMN_NAME"), item.getName());
            }
            assertFalse(rs.next());
        }
    }

    /** The parser marks what a statement names: a table, or a procedure for EXEC. */
    @Test
    public void objectKindOfTheTarget() throws Exception {
        assertEquals(ObjectKind.TABLE, SqlParser.parse("SELECT Id FROM Campaigns").getStatement().getTarget().getKind());
        assertEquals(ObjectKind.PROCEDURE, SqlParser.parse("EXEC UploadImage").getStatement().getTarget().getKind());
    }
}
