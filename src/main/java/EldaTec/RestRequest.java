package EldaTec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The HTTP layer. One instance sends one request of an operation over HttpURLConnection: the
 * operation's "url", "requesttype" (GET when empty) and "body" properties, with the connection's
 * OAuthAccessToken as a bearer token, the Rest.li method "restlimethod" names (X-RestLi-Method)
 * and the headers a subclass adds. The parser the subclass creates reads the response; its rows
 * reach the operation once the whole response is parsed. A throttled (429) or failed (5xx) request
 * is sent again as the retry policy says; each response is told to the callback. A failed response
 * (an HTTP error status, or a body that cannot be read) goes to handleError.
 */
public abstract class RestRequest {
    /** The hosts of the API and of its sign-in, which the linkedinads.apiUrl setting replaces. */
    private static final String[] API_PREFIXES = {"https://api.linkedin.com", "https://www.linkedin.com"};

    protected OperationHandle operation;
    protected HttpRequestHandle httpRequest;
    protected HttpResponseHandle httpResponse;
    protected ResponseParser parser;
    /** Says whether and when a request the API throttled or failed is sent again. */
    protected RetryPolicy retryPolicy = new DefaultRetryConfig();
    /**
     * Told of each response, with its status as the error code when it failed; by default it
     * writes a request sent again to the statement log.
     */
    protected ResponseCallback callback = this::logResponse;
    /** The last request sent and the response it got. */
    protected RequestContext exchange;
    private final List<DataRow> pageRows = new ArrayList<DataRow>();

    public abstract ResponseParser createParser() throws QueryException;

    /** Adds the API's own headers to httpRequest before it is sent. */
    public abstract void addHeaders() throws QueryException;

    /** The link or token of the next page named by the response, or null on the last page. */
    public abstract String getNextPageUrl();

    /**
     * Sends the operation's request and reads its response. The rows end up in
     * op.getRows(); the API's errors are thrown as QueryExceptions through handleError.
     */
    public void execute(QueryContext ctx, OperationHandle op) throws QueryException {
        this.operation = op;
        // An empty requesttype means GET; HttpRequestHandle upper-cases the method.
        httpRequest = new HttpRequestHandle(StringUtil.defaultIfEmpty(op.getProperty("requesttype"), "GET"), op.getProperty("url"), op.getProperty("body"));
        // With no token, no Authorization header is sent.
        String token = ((ConnectionConfig) ctx.getAttribute("connection")).getProperty("OAuthAccessToken");
        if (!StringUtil.isNullOrEmpty(token))
            httpRequest.setHeader("Authorization", "Bearer " + token);
        httpRequest.setHeader("Accept", "application/json");
        // A Rest.li method other than the HTTP one (such as PARTIAL_UPDATE on a POST) goes in its header.
        if (!StringUtil.isNullOrEmpty(op.getProperty("restlimethod")))
            httpRequest.setHeader("X-RestLi-Method", op.getProperty("restlimethod"));
        // This runs after the defaults, so a subclass's header of the same name replaces them.
        // Content-Type is set later, in send, and replaces any set here.
        addHeaders();
        parser = createParser();
        try {
            // Attempts count from 1. A negative delay ends the loop, and the last response,
            // success or failure, is the one read below.
            for (int attempt = 1; ; attempt++) {
                httpResponse = httpRequest.send();
                exchange = new RequestContext(httpRequest, httpResponse);
                long delay = retryPolicy.retryDelay(httpResponse, attempt);
                int status = httpResponse.getStatusCode();
                // The error code is given only for a status of 400 or more. The retry flag tells
                // the callback the request goes again.
                callback.onResponse(httpResponse.getBody(), status, status >= 400 ? String.valueOf(status) : null, delay >= 0);
                if (delay < 0)
                    break;
                Thread.sleep(delay);
            }
        } catch (IOException | InterruptedException e) {
            // With no response there is no API error to read, so handleError is not asked.
            throw Messages.error(e, "The request to " + httpRequest.url + " failed: " + StringUtil.messageOf(e));
        }
        try {
            // The body is parsed even on an error status, so parser.status can hold the API's
            // error. The IOException that follows then sends it through handleError.
            parser.parse(httpResponse.getBody(), httpResponse.getStatusCode());
            if (httpResponse.getStatusCode() >= 400)
                throw new IOException("The server returned HTTP status " + httpResponse.getStatusCode() + ".");
        } catch (Exception e) {
            handleError(e);
            // When handleError returns (an empty success), no rows are passed on.
            return;
        }
        onResponseParsed(ctx);
    }

    /**
     * Sends the operation's request and then each following page, with a fresh request from
     * requests for each, until a response names no next page; returns the rows of all pages.
     * A next page given as a token is asked for with pageToken on the first page's URL.
     */
    public static DataRow[] fetchAll(Supplier<? extends RestRequest> requests, QueryContext ctx, OperationHandle op) throws QueryException {
        String firstUrl = op.getProperty("url");
        RestRequest request = requests.get();
        request.execute(ctx, op);
        String next;
        while (!StringUtil.isNullOrEmpty(next = request.getNextPageUrl())) {
            // The "http" test ignores case, so an absolute link is used as it is.
            op.setProperty("url", StringUtil.startsWith(next, "http", true) ? next
                    : firstUrl + (firstUrl.indexOf('?') < 0 ? "?" : "&") + "pageToken=" + StringUtil.urlEncode(next));
            // A fresh request is used for each page, because its page rows and parser belong to
            // one response.
            request = requests.get();
            request.execute(ctx, op);
        }
        // The operation's rows build up across all pages.
        return op.getRows().toArray(new DataRow[0]);
    }

    /** Writes to the statement log that the exchange's request is sent again (send logs each status). */
    private void logResponse(String body, int statusCode, String errorCode, boolean retry) {
        if (retry)
            Logging.forStatement(this).log("Sending " + exchange.getRequest().getMethod() + " " + exchange.getRequest().getUrl() + " again after HTTP " + statusCode + ".", LogLevel.REQUESTS);
    }

    /** Called by the parser's reader for each row of the response. */
    void pushRow(DataRow row) {
        pageRows.add(row);
    }

    /** Called once the response is parsed: its rows reach the operation. */
    public void onResponseParsed(QueryContext qctx) throws QueryException {
        // Rows reach the operation only once the whole response has parsed.
        operation.getRows().addAll(pageRows);
    }

    /**
     * Throws the API's error when the response carried one. A success with no body (201
     * Created, 204 No Content) is no failure; any other failure is thrown with its message.
     */
    public void handleError(Exception e) throws QueryException {
        QueryException error = parser.status.getError();
        if (error != null)
            throw error;
        int status = httpResponse.getStatusCode();
        // A status below 300 with a blank body, such as 204, is no failure. The body is never
        // null, since send always builds a String.
        if (status < 300 && StringUtil.isNullOrEmpty(httpResponse.getBody().trim()))
            return;
        // A 2xx or 3xx response that failed here had a body that could not be read.
        throw Messages.error(e, status >= 400 ? "HTTP " + status + ": " + getErrorMessage() : "The response could not be read: " + StringUtil.messageOf(e));
    }

    /** The API's error message (else its error status), or the body of the response as it came. */
    public String getErrorMessage() {
        if (parser.status.message != null)
            return parser.status.message;
        // httpResponse is null when nothing was sent.
        return httpResponse == null ? "" : httpResponse.getBody().trim();
    }

    /** The URL with the API's host replaced by the linkedinads.apiUrl setting, when it is set. */
    static String resolveUrl(String url) {
        String apiUrl = StringUtil.getSetting("linkedinads.apiUrl", null);
        if (apiUrl != null)
            for (String prefix : API_PREFIXES)
                if (url.startsWith(prefix))
                    return apiUrl + url.substring(prefix.length());
        return url;
    }

    /**
     * Opens a request to the URL, its host replaced as resolveUrl says, with the headers and the
     * body (none when null); the response is the caller's to read.
     */
    static HttpURLConnection open(String method, String url, Map<String, String> headers, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(resolveUrl(url)).openConnection();
        // setRequestMethod throws ProtocolException for methods it does not know, such as PATCH.
        connection.setRequestMethod(method);
        for (Map.Entry<String, String> header : headers.entrySet())
            connection.setRequestProperty(header.getKey(), header.getValue());
        if (body != null) {
            // Output must be enabled before getOutputStream. The body is written and the stream
            // closed before returning.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        return connection;
    }

    /** The bytes of the stream to its end, the stream then closed; none when there is no stream. */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        if (in != null) {
            // The given stream is closed even when a read fails.
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) != -1; )
                    content.write(buffer, 0, n);
            }
        }
        return content.toByteArray();
    }

    /**
     * What the operation gives a request: its properties (read without regard to case) and the
     * output record, and what it gets back: the rows of its responses.
     */
    public static class OperationHandle {
        private final Map<String, String> properties = new HashMap<String, String>();
        private final List<DataRow> rows = new ArrayList<DataRow>();
        private OutputRecord output = new OutputRecord();

        public String getProperty(String name) {
            return properties.get(name.toLowerCase());
        }

        public void setProperty(String name, String value) {
            properties.put(name.toLowerCase(), value);
        }

        public OutputRecord getOutput() {
            return output;
        }

        /** Adds the output record to the rows as one row and starts a new one. */
        public void commitOutput() {
            // The row committed is no longer written to; later puts go to the new record.
            rows.add(output.row);
            output = new OutputRecord();
        }

        public List<DataRow> getRows() {
            return rows;
        }
    }

    /** A row an operation writes itself, such as the outcome of a create. */
    public static class OutputRecord {
        private final DataRow row = new DataRow();
        private final List<String> keys = new ArrayList<String>();

        public String[] getKeys() {
            return keys.toArray(new String[0]);
        }

        public void put(String name, String value) {
            // Keys keep first-put order without duplicates. Putting a name again replaces its
            // value.
            if (!keys.contains(name))
                keys.add(name);
            row.set(name, value);
        }
    }

    /** The method, URL, headers and body of a request. */
    public static class HttpRequestHandle extends RequestInfo {
        private final String method;
        private final String url;
        private final String body;
        private final Map<String, String> headers = new LinkedHashMap<String, String>();

        HttpRequestHandle(String method, String url, String body) {
            this.method = method.toUpperCase();
            this.url = url;
            this.body = body;
        }

        public String getMethod() {
            return method;
        }

        public String getUrl() {
            return url;
        }

        public void setHeader(String name, String value) {
            headers.put(name, value);
        }

        HttpResponseHandle send() throws IOException {
            byte[] requestBody = null;
            if (!StringUtil.isNullOrEmpty(body)) {
                // A JSON body goes as JSON; any other is form data (a tunnelled query, a token request).
                headers.put("Content-Type", body.startsWith("{") || body.startsWith("[") ? "application/json" : "application/x-www-form-urlencoded");
                requestBody = StringUtil.toBytes(body);
            }
            HttpURLConnection connection = open(method, url, headers, requestBody);
            int status = connection.getResponseCode();
            Logging.forStatement(null).log(method + " " + url + " -> " + status, LogLevel.REQUESTS);
            Map<String, Object> responseHeaders = new HashMap<String, Object>();
            // The status line's entry has a null key, so it is skipped.
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet())
                if (header.getKey() != null)
                    responseHeaders.put(header.getKey().toLowerCase(), StringUtil.join(", ", header.getValue()));
            // A status of 400 or more is read from the error stream. When that stream is null, the
            // body is empty.
            byte[] content = readAll(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
            Logging.forStatement(null).log("Response of " + content.length + " bytes: " + responseHeaders.get("content-type"), LogLevel.COMMENTS);
            // The body is always decoded as UTF-8, whatever charset the response names.
            return new HttpResponseHandle(status, responseHeaders, new String(content, StandardCharsets.UTF_8));
        }
    }

    /** The status, headers (by lower-case name) and body of a response. */
    public static class HttpResponseHandle extends ResponseInfo {
        private final int statusCode;
        private final Map<String, Object> headers;
        private final String body;

        HttpResponseHandle(int statusCode, Map<String, Object> headers, String body) {
            this.statusCode = statusCode;
            this.headers = headers;
            this.body = body;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public Map<String, Object> getHeaders() {
            return headers;
        }

        public String getBody() {
            return body;
        }
    }
}
