/*
 * Runs the paged request layer against an in-process loopback HTTP server. startServer binds the
 * server to a free port and sets linkedinads.apiUrl so that requests written for the real API
 * hosts arrive there. Each test registers fixed answers keyed by request URI, and fetch builds an
 * operation and runs RestRequest.fetchAll with LinkedInPagedRequest. The handler records every
 * exchange with its body, so tests can inspect the method, headers and payload afterwards. The
 * answers map and received list are static and shared by all tests, so clear must run before each
 * test.
 */
package EldaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The request layer (LinkedInPagedRequest over RestRequest) against a loopback HTTP server that answers
 * each test's own requests with fixed JSON; linkedinads.apiUrl points the API hosts at it.
 */
public class RequestLayerTest {
    /**
     * Created once in startServer and shared by every test until stopServer stops it.
     */
    private static HttpServer server;
    /** Request URI to {status, body, x-restli-id header}. */
    private static final Map<String, String[]> answers = new HashMap<String, String[]>();
    /** Each request as it came: the exchange and its body. */
    private static final List<Object[]> received = Collections.synchronizedList(new ArrayList<Object[]>());

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back from getAddress
        // when the property is set.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A single root context catches every path, so the handler sees all requests and looks
        // each one up by its full URI.
        server.createContext("/", RequestLayerTest::answer);
        server.start();
        // Set after start so that getAddress reports the bound port; only the scheme, host and
        // port are replaced, and the path and query stay as the operation gives them.
        System.setProperty("linkedinads.apiUrl", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so nothing run after this class reads a base URL that points at
        // a stopped server.
        System.clearProperty("linkedinads.apiUrl");
        server.stop(0);
    }

    @Before
    public void clear() {
        // Without this, an answer from one test could satisfy another test's request, and
        // received.get(0) would return an earlier test's exchange.
        answers.clear();
        received.clear();
    }

    private static void answer(HttpExchange exchange) throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        // The whole request body is read before responding, so POST bodies are captured for the
        // assertions on received.
        for (int b; (b = in.read()) != -1; )
            body.write(b);
        // Recorded before the lookup, so unanswered requests are counted too, as the three-request
        // assertion relies on.
        received.add(new Object[] {exchange, new String(body.toByteArray(), StandardCharsets.UTF_8)});
        // The key is the raw URI with its encoded query, so a page token must be sent
        // percent-encoded to match.
        String[] answer = answers.get(exchange.getRequestURI().toString());
        // An unregistered URI gets a 404 with a JSON error body, so an unexpected request shows up
        // as an API error.
        if (answer == null)
            answer = new String[] {"404", "{\"status\":404,\"message\":\"No stand-in answer\"}"};
        // An optional third element becomes the x-restli-id header, which the created-entity test
        // reads back as the row id.
        if (answer.length > 2)
            exchange.getResponseHeaders().add("x-restli-id", answer[2]);
        // A failure is sent again at once rather than after the retry policy's delay.
        exchange.getResponseHeaders().add("Retry-After", "0");
        byte[] out = answer[1].getBytes(StandardCharsets.UTF_8);
        // A length of -1 tells HttpServer that no body follows, which is how the empty 201 answer
        // is sent; 0 would instead mean a chunked body of unknown length.
        exchange.sendResponseHeaders(Integer.parseInt(answer[0]), out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /**
     * Registers an answer: body[0] is the response body and an optional body[1] is the header, so
     * answer(uri, "201", "", "urn:li:sponsoredAccount:9") stores {"201", "",
     * "urn:li:sponsoredAccount:9"}.
     */
    private static void answer(String uri, String status, String... body) {
        String[] answer = new String[body.length + 1];
        answer[0] = status;
        System.arraycopy(body, 0, answer, 1, body.length);
        answers.put(uri, answer);
    }

    /**
     * The row path tells the layer where the repeated row elements sit in the JSON response;
     * writes pass null because their responses have no element list.
     */
    private static RestRequest.OperationHandle op(String table, String url, String rowPath) {
        RestRequest.OperationHandle op = new RestRequest.OperationHandle();
        op.setProperty("transform:tablename", table);
        op.setProperty("url", url);
        op.setProperty("repeatelementxpath", rowPath);
        op.setProperty("useProtocol", "true");
        return op;
    }

    /**
     * Each call builds a fresh configuration holding only the access token, which the header test
     * expects back as "Bearer token-1".
     */
    private static DataRow[] fetch(RestRequest.OperationHandle op) throws QueryException {
        Hashtable<String, Object> props = new Hashtable<String, Object>();
        props.put("oauthaccesstoken", "token-1");
        return RestRequest.fetchAll(LinkedInPagedRequest::new, new QueryContext(new ConnectionConfig(new ConnectionSettings(props))), op);
    }

    private static String header(int request, String name) {
        return ((HttpExchange) received.get(request)[0]).getRequestHeaders().getFirst(name);
    }

    @Test
    public void accountsPageByNextPageToken() throws Exception {
        // Three pages are chained by metadata.nextPageToken, and the last page has no token, which
        // ends paging.
        answer("/rest/adAccounts?q=search", "200", "{\"elements\":[{\"id\":1,\"version\":{\"versionTag\":\"3\"}}],\"metadata\":{\"nextPageToken\":\"t/2\"}}");
        // The token "t/2" must come back as t%2F2, so this key only matches if the client
        // percent-encodes the slash.
        answer("/rest/adAccounts?q=search&pageToken=t%2F2", "200", "{\"elements\":[{\"id\":2}],\"metadata\":{\"nextPageToken\":\"t3\"}}");
        answer("/rest/adAccounts?q=search&pageToken=t3", "200", "{\"elements\":[{\"id\":3}],\"metadata\":{}}");
        DataRow[] rows = fetch(op("Accounts", "https://api.linkedin.com/rest/adAccounts?q=search", "/json/elements"));
        assertEquals(3, rows.length);
        assertEquals("2", rows[1].get("id"));
        // Column lookup ignores case, so "ID" finds the id field.
        assertEquals("3", rows[2].get("ID"));
        // Nested values are read by their path, with "/" or "_".
        assertEquals("3", rows[0].get("version/versionTag"));
        // Exactly three calls are made: the missing token stops paging instead of causing a fourth
        // request.
        assertEquals(3, received.size());
    }

    @Test
    public void otherTablesPageByNextLink() throws Exception {
        // Paging follows only the link whose rel is next, so the prev links on later pages never
        // cause a refetch; the relative href resolves against the configured base.
        String page = "{\"elements\":[{\"id\":%d,\"tags\":[\"a\",\"b\"]}],\"paging\":{\"start\":%d,\"count\":1,\"links\":[%s]}}";
        answer("/rest/skills?start=0&count=1", "200", String.format(page, 10, 0, "{\"rel\":\"next\",\"href\":\"/rest/skills?start=1&count=1\"}"));
        answer("/rest/skills?start=1&count=1", "200", String.format(page, 11, 1,
                "{\"rel\":\"prev\",\"href\":\"/rest/skills?start=0&count=1\"},{\"rel\":\"next\",\"href\":\"/rest/skills?start=2&count=1\"}"));
        answer("/rest/skills?start=2&count=1", "200", String.format(page, 12, 2, "{\"rel\":\"prev\",\"href\":\"/rest/skills?start=1&count=1\"}"));
        RestRequest.OperationHandle op = op("Skills", "https://api.linkedin.com/rest/skills?start=0&count=1", "/json/elements/");
        // STANDARD mode keeps a primitive array as its JSON text in the column, while getAt still
        // reaches single elements.
        op.setProperty("PrimitiveCollectionMode", CollectionModes.STANDARD);
        DataRow[] rows = fetch(op);
        assertEquals(3, rows.length);
        assertEquals("12", rows[2].get("id"));
        assertEquals("[\"a\",\"b\"]", rows[0].get("tags"));
        assertEquals("b", rows[0].getAt("tags", 1));
    }

    @Test
    public void bearerTokenAndApiHeadersSent() throws Exception {
        answer("/rest/skills", "200", "{\"elements\":[]}");
        RestRequest.OperationHandle op = op("Skills", "https://api.linkedin.com/rest/skills", "/json/elements");
        op.setProperty("APIVersion", "202501");
        fetch(op);
        // Read from the first recorded exchange; the version header carries the APIVersion
        // property.
        assertEquals("Bearer token-1", header(0, "Authorization"));
        assertEquals("202501", header(0, "LinkedIn-Version"));
        assertEquals("2.0.0", header(0, "X-Restli-Protocol-Version"));
    }

    @Test
    public void apiErrorReachesCallerWithItsMessage() throws Exception {
        // A 401 surfaces with the API's own message, its status is still reachable through
        // ErrorUtil, and the error is not ignorable.
        answer("/rest/adAccounts?q=search", "401", "{\"status\":401,\"serviceErrorCode\":65600,\"code\":\"INVALID_ACCESS_TOKEN\",\"message\":\"Invalid access token\"}");
        try {
            fetch(op("Accounts", "https://api.linkedin.com/rest/adAccounts?q=search", "/json/elements"));
            fail();
        } catch (QueryException e) {
            assertEquals("Invalid access token", e.getMessage());
            assertEquals("401", ErrorUtil.statusCodeOf(e));
            assertTrue(!ErrorUtil.isIgnorable(e));
        }
    }

    @Test
    public void serverFailureIsIgnorableConnectorError() throws Exception {
        // Unlike the 401 case, a 500 replaces the server's message with the connector's retry
        // message, and the error is flagged ignorable.
        answer("/rest/adAnalytics?q=analytics", "500", "{\"status\":500,\"message\":\"Error encountered when calling the backend\"}");
        try {
            fetch(op("Analytics", "https://api.linkedin.com/rest/adAnalytics?q=analytics", "/json/elements"));
            fail();
        } catch (QueryException e) {
            assertEquals("LinkedIn API call failed. Attempting to retry the request.", e.getMessage());
            assertTrue(ErrorUtil.isIgnorable(e));
        }
    }

    @Test
    public void createdEntityIdBecomesRow() throws Exception {
        // The 201 answer has an empty body, and the new entity's URN appears only in the
        // x-restli-id header.
        answer("/rest/adAccounts", "201", "", "urn:li:sponsoredAccount:9");
        RestRequest.OperationHandle op = op("Accounts", "https://api.linkedin.com/rest/adAccounts", null);
        op.setProperty("requesttype", "POST");
        op.setProperty("body", "{\"name\":\"New\"}");
        DataRow[] rows = fetch(op);
        assertEquals("POST", ((HttpExchange) received.get(0)[0]).getRequestMethod());
        assertEquals("{\"name\":\"New\"}", received.get(0)[1]);
        assertEquals("application/json", header(0, "Content-Type"));
        assertEquals(1, rows.length);
        // With no body to parse, the single row is built from the header: Success is true and id
        // is the header value.
        assertEquals("true", rows[0].get("Success"));
        assertEquals("urn:li:sponsoredAccount:9", rows[0].get("id"));
    }

    @Test
    public void apiUrlSettingReplacesSignInHost() throws Exception {
        // The token endpoint is on a different host, and the apiUrl setting replaces that host too
        // while keeping the path.
        answer("/oauth/v2/accessToken", "200", "{\"access_token\":\"a\"}");
        RestRequest.OperationHandle op = op("Token", "https://www.linkedin.com/oauth/v2/accessToken", null);
        op.setProperty("requesttype", "POST");
        op.setProperty("body", "grant_type=authorization_code&code=c");
        fetch(op);
        assertEquals("/oauth/v2/accessToken", ((HttpExchange) received.get(0)[0]).getRequestURI().toString());
        // A form-encoded body is sent with this Content-Type, whereas the JSON POST above gets
        // application/json.
        assertEquals("application/x-www-form-urlencoded", header(0, "Content-Type"));
    }

    @Test
    public void keyedResultsPushTheirKeyIntoTheNamedColumn() throws Exception {
        answer("/rest/socialActions", "200", "{\"results\":{\"urn:li:ugcPost:1\":{\"likesSummary\":{\"totalLikes\":5}}}}");
        RestRequest.OperationHandle op = op("SocialActions", "https://api.linkedin.com/rest/socialActions", "/json/results/*");
        // Names the column that receives each member's key.
        op.setProperty("pushrepeatelementname", "UGCPostId");
        DataRow[] rows = fetch(op);
        assertEquals("urn:li:ugcPost:1", rows[0].get("UGCPostId"));
        assertEquals("5", rows[0].get("likesSummary/totalLikes"));
    }
}
