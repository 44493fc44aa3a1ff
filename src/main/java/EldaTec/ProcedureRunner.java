package EldaTec;

import com.sun.net.httpserver.HttpServer;

import java.awt.Desktop;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs a procedure script (.RSB) as its inputs, outputs and descriptions say: binds the call's
 * arguments to the inputs (by name, or by position in the script's order), fills defaults, refuses
 * a missing required input, then runs the script's op (coreClearMetadataCache,
 * coreInstallLicense, or linkedinadsadoExecuteOperation for the procedure its operationName
 * names) and gives its outputs as one row. Also reads the system tables Sys_Connect
 * (linkedinadsadoTestConnection) and Sys_Indexes (coreListIndexes).
 */
class ProcedureRunner {
    private static final String API = "https://api.linkedin.com/rest/";
    private static final String TOKEN_URL = "https://www.linkedin.com/oauth/v2/accessToken";

    private final QueryContext qctx;
    private final TypeItem type;
    private final ConnectionConfig connection;
    private final DataRow out = new DataRow();
    /** The status and ETag of the last transfer. */
    private int status;
    private String etag;

    ProcedureRunner(QueryContext qctx) {
        this.qctx = qctx;
        // The context must already hold the script under "table" and the connection under
        // "connection", or these casts fail.
        this.type = (TypeItem) qctx.getObject("table");
        this.connection = (ConnectionConfig) qctx.getAttribute("connection");
    }

    /** Runs the procedure; its outputs as rows (one row, or none when the script has no outputs). */
    List<DataRow> execute() throws Exception {
        bindInputs();
        // Any op but the two core ones goes to run, which refuses an operationName it does not
        // know.
        String op = type.getOperation("");
        if (op.equals("coreClearMetadataCache"))
            TypeItem.clearCache();
        else if (op.equals("coreInstallLicense"))
            throw LicenseServerStandIn.request(type.getName());
        else
            run(type.getAttribute("operationName"));
        // A script with no output columns gives no rows, though its op still ran.
        return type.getColumnCount() == 0 ? new ArrayList<DataRow>() : Collections.singletonList(out);
    }

    /** The rows of a system table's op. */
    List<DataRow> readTable(String op) throws Exception {
        List<DataRow> rows = new ArrayList<DataRow>();
        if (op.equals("linkedinadsadoTestConnection")) {
            String url = LinkedInValidator.getProfileUrl(connection);
            try {
                // Only whether the probe succeeds matters; its response is discarded.
                request("GET", url, null);
            } catch (QueryException e) {
                // A token that works but may not read the probe's resource still connects.
                if (!LinkedInValidator.isPermissionError(e, url))
                    throw e;
            }
            // A passing test gives no rows; a failing one ends in the thrown exception.
            return rows;
        }
        // coreListIndexes: each key column of a table or view is its primary, unique index.
        for (String[] values : LinkedInAdsDatabaseMetaData.keyIndexes(null)) {
            DataRow row = new DataRow();
            // Value i goes to column i, so no array may be longer than the table's column list.
            for (int i = 0; i < values.length; i++)
                row.set(type.getColumn(i).getName(), values[i]);
            rows.add(row);
        }
        return rows;
    }

    /**
     * The call's arguments as the context's parameters; a stream (FileStream) is kept as an
     * object. An input the script does not list is refused unless it lists "*".
     */
    private void bindInputs() throws Exception {
        SqlStatement statement = (SqlStatement) qctx.getObject("statement");
        EvaluationContext ctx = (EvaluationContext) qctx.getObject("evaluation");
        List<ColumnDescriptor> inputs = new ArrayList<ColumnDescriptor>();
        boolean anyInput = false;
        // "*" only marks that any name is accepted; it is kept out of the list so unnamed
        // arguments never bind to it.
        for (ColumnDescriptor in : type.getInputs()) {
            if (in.getName().equals("*"))
                anyInput = true;
            else
                inputs.add(in);
        }
        // Counts unnamed arguments only, so they fill the inputs in script order from the first,
        // whatever named arguments come before them.
        int position = 0;
        for (Column arg : statement.getStatement().getColumns()) {
            String name = arg.getName();
            if (name == null) {
                if (position >= inputs.size())
                    throw Messages.format("The procedure '{0}' takes {1} inputs.", type.getName(), inputs.size());
                name = inputs.get(position++).getName();
            } else if (find(inputs, name) != null) {
                // Stores the value under the script's spelling, so "accounturn" is kept as the
                // declared "AccountURN".
                name = find(inputs, name).getName();
            } else if (!anyInput) {
                throw Messages.format("The procedure '{0}' has no input '{1}'.", type.getName(), name);
            }
            Object value = arg.getExpression().evaluate(ctx, null);
            // Streams go under the lower-cased name, so an input FileStream lands at "filestream",
            // where content and download look for it.
            if (value instanceof InputStream || value instanceof OutputStream)
                qctx.setObject(name.toLowerCase(), value);
            else
                qctx.setParameter(name, value == null ? null : value.toString());
        }
        for (ColumnDescriptor in : inputs) {
            // An empty string counts as missing too, so an empty argument takes the default or
            // fails the required check.
            if (input(in.getName()) != null || qctx.getObject(in.getName().toLowerCase()) != null)
                continue;
            // The default is tried first, so a required input that has a default never fails.
            if (in.getAttribute("default") != null)
                qctx.setParameter(in.getName(), in.getAttribute("default"));
            else if (StringUtil.toBoolean(in.getAttribute("required"), false))
                throw Messages.format("The input '{0}' of '{1}' is required.", in.getName(), type.getName());
        }
    }

    private static ColumnDescriptor find(List<ColumnDescriptor> inputs, String name) {
        // The first case-insensitive match wins.
        for (ColumnDescriptor in : inputs)
            if (in.getName().equalsIgnoreCase(name))
                return in;
        return null;
    }

    /** An input's value; an empty value counts as none. */
    private String input(String name) {
        String value = qctx.getParameter(name);
        return StringUtil.isNullOrEmpty(value) ? null : value;
    }

    private void run(String operation) throws Exception {
        switch (operation) {
            case "DownloadAsset":
                download();
                break;
            case "UploadImage":
                // The account is also the owner when OwnerURN is empty; UploadDocument passes
                // none, so OwnerURN alone is the owner and no media library data is sent.
                out.set("ImageURN", upload("images", "image", input("AccountURN")));
                break;
            case "UploadDocument":
                out.set("DocumentURN", upload("documents", "document", null));
                break;
            case "UploadVideo":
                uploadVideo();
                break;
            case "UploadVideoCaptions":
            case "UploadVideoThumbnail":
                // fail is false, so an error status gives Success false instead of an exception; a
                // 3xx status also counts as false.
                transfer("PUT", input("UploadURL"), content(), false);
                out.set("Success", String.valueOf(status < 300));
                break;
            case "GetOAuthAuthorizationURL":
                out.set("URL", authorizationUrl());
                break;
            case "GetOAuthAccessToken":
                // In AuthMode APP the driver gets the verifier itself, as a desktop application does.
                String callback = StringUtil.defaultIfEmpty(input("CallbackUrl"), connection.getProperty("CallbackURL"));
                // A redirect with neither error nor code yields null here, which the check below
                // refuses as a missing Verifier.
                String verifier = "APP".equalsIgnoreCase(input("AuthMode")) ? signIn(callback) : input("Verifier");
                if (verifier == null)
                    throw Messages.format("The input '{0}' of '{1}' is required.", "Verifier", type.getName());
                // A missing callback is sent as an empty redirect_uri.
                token("grant_type=authorization_code&code=" + encode(verifier) + "&redirect_uri=" + encode(callback));
                break;
            case "RefreshOAuthAccessToken":
                token("grant_type=refresh_token&refresh_token=" + encode(input("OAuthRefreshToken")));
                break;
            default:
                throw Messages.format("The procedure '{0}' is not supported.", operation);
        }
    }

    /** The URL a person signs in at: with the call's Scope, else the connection's, whose commas become LinkedIn's spaces. */
    private String authorizationUrl() throws QueryException {
        if (input("Scope") == null)
            qctx.setParameter("Scope", StringUtil.replace(connection.getProperty("Scope"), ",", " "));
        return LinkedInValidator.buildAuthRequest(qctx).getUrl();
    }

    /**
     * AuthMode APP: listens on the callback URL's local port and path, opens the authorization
     * URL in the desktop's browser (where there is none, writes it to the log and to standard
     * error for a person to open) and waits, for the Timeout property's seconds, for the sign-in
     * page to redirect to the callback; gives the code of that redirect.
     */
    private String signIn(String callback) throws Exception {
        URL url = callback == null ? null : new URL(callback);
        InetAddress host;
        try {
            // Only plain http is accepted: an https callback leaves host null and is refused
            // below.
            host = url != null && url.getProtocol().equals("http") ? InetAddress.getByName(url.getHost()) : null;
        } catch (UnknownHostException e) {
            // A name this machine cannot resolve is no local one.
            host = null;
        }
        if (host == null || !host.isLoopbackAddress())
            throw Messages.format("AuthMode APP listens on the CallbackUrl, which must be a local http URL, not '{0}'.", callback);
        // Holds one redirect; offer does not block, so further redirects are dropped once it is
        // full.
        final BlockingQueue<Map<String, String>> redirects = new ArrayBlockingQueue<Map<String, String>>(1);
        // A URL without a port listens on 80, http's default; a backlog of 0 leaves the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress(host, url.getPort() < 0 ? 80 : url.getPort()), 0);
        // An empty path listens on "/", which in HttpServer matches every path.
        server.createContext(url.getPath().isEmpty() ? "/" : url.getPath(), exchange -> {
            Map<String, String> parameters = new HashMap<String, String>();
            String query = StringUtil.defaultIfNull(exchange.getRequestURI().getRawQuery(), "");
            for (String pair : StringUtil.split(query, '&')) {
                String[] nameValue = pair.split("=", 2);
                // Only the first "=" splits, so a value containing "=" stays whole; names are not
                // decoded, values are, and a pair without "=" has the value "".
                parameters.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], "UTF-8"));
            }
            byte[] page = "The sign-in has reached the driver; this window may be closed.".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            // The browser gets its page before the redirect is handed over, since the waiting
            // thread then stops the server.
            exchange.close();
            redirects.offer(parameters);
        });
        server.start();
        try {
            // The same host rewrite as the HTTP layer's, so that a stand-in's sign-in answers.
            String open = RestRequest.resolveUrl(authorizationUrl());
            boolean opened = false;
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                try {
                    Desktop.getDesktop().browse(new URI(open));
                    opened = true;
                } catch (IOException | UnsupportedOperationException e) {
                    // The desktop has no browser to hand the URL to: a person opens it, as without a desktop.
                }
            }
            if (!opened) {
                String prompt = "Open this URL in a browser to sign in: " + open;
                Logging.forStatement(this).log(prompt, LogLevel.REQUESTS);
                System.err.println(prompt);
            }
            int seconds = StringUtil.parseInt(connection.getProperty("Timeout"), 60);
            // A Timeout of 0 waits without end.
            Map<String, String> redirect = seconds > 0 ? redirects.poll(seconds, TimeUnit.SECONDS) : redirects.take();
            if (redirect == null)
                throw Messages.format("No sign-in came back to {0} within the Timeout of {1} seconds.", callback, seconds);
            if (redirect.get("error") != null)
                throw Messages.format("The sign-in failed: {0}: {1}", redirect.get("error"), redirect.get("error_description"));
            // A missing state on either side counts as "", so both missing match; otherwise the
            // strings must be equal.
            if (!StringUtil.defaultIfNull(input("State"), "").equals(StringUtil.defaultIfNull(redirect.get("state"), "")))
                throw Messages.format("The sign-in came back with the state '{0}', not the call's.", redirect.get("state"));
            return redirect.get("code");
        } finally {
            // Frees the port on every outcome, timeout and errors included.
            server.stop(0);
        }
    }

    /** DownloadAsset: the asset's downloadUrl read, to LocalFile, to the FileStream, or as Base64 FileData. */
    private void download() throws Exception {
        String urn = input("URN");
        // The prefix picks the collection: urn:li:image:123 is read from images/ with the URN
        // encoded.
        String kind = urn.startsWith("urn:li:document:") ? "documents" : urn.startsWith("urn:li:image:") ? "images"
                : urn.startsWith("urn:li:video:") ? "videos" : null;
        if (kind == null)
            throw Messages.format("The URN '{0}' is not a document, image or video.", urn);
        String url = request("GET", API + kind + "/" + StringUtil.encodeUrn(urn), null).get("downloadUrl");
        if (url == null)
            throw Messages.format("The asset '{0}' has no download URL yet.", urn);
        // fail is set, so an error status throws before anything is written.
        byte[] data = transfer("GET", url, null, true);
        OutputStream stream = (OutputStream) qctx.getObject("filestream");
        // LocalFile wins over the FileStream, and the stream over FileData.
        if (input("LocalFile") != null) {
            Path file = Paths.get(input("LocalFile"));
            // Overwrite defaults to false; when set, Files.write replaces the file's content.
            if (Files.exists(file) && !StringUtil.toBoolean(input("Overwrite"), false))
                throw Messages.format("The file '{0}' exists; set Overwrite to true to replace it.", file);
            Files.write(file, data);
        } else if (stream != null) {
            stream.write(data);
            stream.flush();
        } else {
            out.set("FileData", Base64.getEncoder().encodeToString(data));
        }
        // Reached only when no step above threw.
        out.set("Success", "true");
    }

    /** The bytes to upload: from LocalFile, the FileStream (FileStreamSize bytes, when given) or Base64 FileData. */
    private byte[] content() throws Exception {
        InputStream stream = (InputStream) qctx.getObject("filestream");
        // LocalFile wins over the FileStream, and the stream over FileData.
        if (input("LocalFile") != null)
            return Files.readAllBytes(Paths.get(input("LocalFile")));
        if (stream != null) {
            if (input("FileStreamSize") != null) {
                // Reads exactly that many bytes: a stream that ends sooner throws EOFException,
                // and any bytes after them stay unread.
                byte[] data = new byte[Integer.parseInt(input("FileStreamSize"))];
                new DataInputStream(stream).readFully(data);
                return data;
            }
            return RestRequest.readAll(stream);
        }
        if (input("FileData") != null)
            return Base64.getDecoder().decode(input("FileData"));
        throw Messages.format("'{0}' needs one of the inputs LocalFile, FileStream or FileData.", type.getName());
    }

    /**
     * The initializeUpload request of an image or document (owned by OwnerURN, else the
     * account, in the account's media library), then the upload of its bytes; gives its URN.
     */
    private String upload(String kind, String urnField, String account) throws Exception {
        // Read first, so missing content fails before any request is sent.
        byte[] data = content();
        // org.json drops a key put with null, so with neither OwnerURN nor an account no owner is
        // sent.
        JSONObject init = new JSONObject().put("owner", StringUtil.defaultIfEmpty(input("OwnerURN"), account));
        if (account != null)
            init.put("mediaLibraryMetadata", new JSONObject().put("associatedAccount", account).put("assetName", input("AssetName")));
        DataRow value = request("POST", API + kind + "?action=initializeUpload", new JSONObject().put("initializeUploadRequest", init).toString());
        // fail is set, so the URN is only returned once the bytes were accepted.
        transfer("PUT", value.get("uploadUrl"), data, true);
        return value.get(urnField);
    }

    /** UploadVideo: initializeUpload with the size, each part to its URL, then finalizeUpload with the parts' ETags. */
    private void uploadVideo() throws Exception {
        // With a stream the size must be given, so exactly that many bytes are read and announced
        // as fileSizeBytes.
        if (qctx.getObject("filestream") != null && input("FileStreamSize") == null)
            throw Messages.format("The input '{0}' of '{1}' is required with FileStream.", "FileStreamSize", type.getName());
        byte[] data = content();
        JSONObject init = new JSONObject().put("owner", input("OwnerURN")).put("fileSizeBytes", data.length)
                .put("uploadCaptions", StringUtil.toBoolean(input("HasCaptions"), false))
                .put("uploadThumbnail", StringUtil.toBoolean(input("HasThumbnail"), false))
                .put("mediaLibraryMetadata", new JSONObject().put("associatedAccount", input("AccountURN")).put("assetName", input("AssetName")));
        DataRow value = request("POST", API + "videos?action=initializeUpload", new JSONObject().put("initializeUploadRequest", init).toString());
        // request turns every field into text, so the instructions come back as JSON text and are
        // parsed again.
        JSONArray parts = new JSONArray(value.get("uploadInstructions"));
        JSONArray etags = new JSONArray();
        for (int i = 0; i < parts.length(); i++) {
            JSONObject part = parts.getJSONObject(i);
            int first = part.getInt("firstByte"), last = part.getInt("lastByte");
            // The byte range is inclusive: firstByte 0 and lastByte 4194303 make a 4194304-byte
            // part.
            byte[] slice = new byte[last - first + 1];
            System.arraycopy(data, first, slice, 0, slice.length);
            transfer("PUT", part.getString("uploadUrl"), slice, true);
            // etag is the one set by the transfer just above, so the ETags stay in the order of
            // the instructions.
            etags.put(etag);
        }
        // A missing uploadToken is sent as "".
        JSONObject finish = new JSONObject().put("video", value.get("video")).put("uploadToken", StringUtil.defaultIfNull(value.get("uploadToken"), ""))
                .put("uploadedPartIds", etags);
        request("POST", API + "videos?action=finalizeUpload", new JSONObject().put("finalizeUploadRequest", finish).toString());
        out.set("VideoURN", value.get("video"));
        // These are the URLs that UploadVideoCaptions and UploadVideoThumbnail take as UploadURL.
        out.set("CaptionsUploadURL", value.get("captionsUploadUrl"));
        out.set("ThumbnailUploadURL", value.get("thumbnailUploadUrl"));
    }

    /** A token request with the connection's OAuth client; its answer as the outputs. */
    private void token(String grant) throws Exception {
        // A missing client ID or secret is sent as an empty value.
        DataRow answer = request("POST", TOKEN_URL, grant + "&client_id=" + encode(connection.getProperty("OAuthClientId"))
                + "&client_secret=" + encode(connection.getProperty("OAuthClientSecret")));
        out.set("OAuthAccessToken", answer.get("access_token"));
        out.set("OAuthRefreshToken", answer.get("refresh_token"));
        out.set("ExpiresIn", answer.get("expires_in"));
    }

    private static String encode(String value) {
        // null gives "", so a missing value is sent as "name=" rather than the text "null".
        return value == null ? "" : StringUtil.urlEncode(value);
    }

    /** A JSON request through the HTTP layer; the response's object (its "value" when it has one), or an empty row. */
    private DataRow request(String method, String url, String body) throws QueryException {
        RestRequest.OperationHandle op = new RestRequest.OperationHandle();
        op.setProperty("url", url);
        op.setProperty("requesttype", method);
        op.setProperty("body", body);
        op.setProperty("repeatelementxpath", "/json");
        op.setProperty("useProtocol", "true");
        op.setProperty("APIVersion", connection.getProperty("APIVersion"));
        op.setProperty("callingoperation", type.getName());
        new LinkedInPagedRequest().execute(qctx, op);
        DataRow row = op.getRows().isEmpty() ? new DataRow() : op.getRows().get(0);
        if (row.get("value") == null)
            return row;
        DataRow value = new DataRow();
        // Nested objects and arrays are copied as their JSON text, as uploadInstructions is.
        JSONObject json = new JSONObject(row.get("value"));
        for (String name : json.keySet())
            value.set(name, json.get(name).toString());
        return value;
    }

    /**
     * Sends bytes to an upload URL (with the bearer token) or reads a download URL, the hosts
     * replaced as the HTTP layer does; a failure status is an error when fail is set.
     */
    private byte[] transfer(String method, String url, byte[] body, boolean fail) throws QueryException {
        try {
            Map<String, String> headers = new HashMap<String, String>();
            // Only a transfer with a body carries the token; a download reads its URL without one.
            if (body != null) {
                String token = connection.getProperty("OAuthAccessToken");
                if (!StringUtil.isNullOrEmpty(token))
                    headers.put("Authorization", "Bearer " + token);
                headers.put("Content-Type", "application/octet-stream");
            }
            HttpURLConnection http = RestRequest.open(method, url, headers, body);
            // Kept in fields for the caller: each transfer overwrites the last one's status and
            // ETag.
            status = http.getResponseCode();
            etag = http.getHeaderField("ETag");
            // HttpURLConnection's getInputStream throws on error statuses, so their body is read
            // from the error stream.
            byte[] data = RestRequest.readAll(status >= 400 ? http.getErrorStream() : http.getInputStream());
            if (status >= 400 && fail)
                throw Messages.error("HTTP " + status + " from " + url + ": " + new String(data, StandardCharsets.UTF_8));
            return data;
        } catch (IOException e) {
            // Network and stream failures reach the caller as a QueryException carrying the cause.
            throw Messages.error(e, "The request to " + url + " failed: " + StringUtil.messageOf(e));
        }
    }
}
