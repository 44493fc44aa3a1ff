/*
 * Paged REST request that sets up a JSON parser to capture paging data alongside the records,
 * then, once parsing ends, stores the next page as a full URL or as a token. createParser must run
 * before onResponseParsed, which casts the shared parser back to JsonResponseParser. addHeaders
 * picks the API version that handleError later reports on a 426 status. handleError maps status
 * codes and message text to specific errors, and for a 201 or 204 with no message it writes a
 * success row first.
 */
package EldaTec;

import java.util.Hashtable;
import java.util.Vector;

public class LinkedInPagedRequest extends RestRequest{
    private String nextPageUrl;
    private String apiVersion;



    /**
     * Creates the parser that holds the response.
     */
    @Override
    public ResponseParser createParser() throws QueryException {
        JsonResponseParser response = new JsonResponseParser(operation);
        Hashtable capturePaths = new Hashtable();
        // Account tables page by a token under metadata; all other tables page by link entries,
        // whose href and rel values are captured as parallel lists.
        if(LinkedInValidator.isAccountEntity(operation.getProperty("transform:tablename"))){
            capturePaths.put("json/metadata/nextPageToken", "__nextpagetoken__");
        }
        else{
            capturePaths.put("json/paging/links/href","__pagingurl__");
            capturePaths.put("json/paging/links/rel","__pagingdirection__");
        }
        // Capture paths are installed before configure and initialize run, and capturing is
        // switched on only after both.
        response.reader.setCapturePaths(capturePaths);
        response.configure();
        response.initialize();
        response.reader.setCapturing(true);

        // A named repeating element makes only that element push records; with none set, every
        // element is pushed.
        String pushRepeatingElement = operation.getProperty("pushrepeatelementname");
        if(!StringUtil.isNullOrEmpty(pushRepeatingElement)){
            response.reader.setPushElement(true, pushRepeatingElement);
        }
        else {
            response.reader.setPushAll(true);
        }
        response.reader.setHandler(this);
        // An unset PrimitiveCollectionMode is passed on as an empty string.
        response.reader.setPrimitiveCollectionMode(StringUtil.defaultIfEmpty(operation.getProperty("PrimitiveCollectionMode"), ""));
        return response;
    }

    /**
     * This method is called by the parser when the response
     * has been completely read and parsed. Records the link or token
     * of the next page, if any.
     */
    @Override
    public void onResponseParsed(QueryContext qctx) throws QueryException {

        // The base handling runs before the captured paging values are read.
        super.onResponseParsed(qctx);

        JsonResponseParser response = (JsonResponseParser) parser;
        Hashtable<String, Vector<String>> capturedValues = response.reader.getCapturedValues();

        // The href and rel lists are paired by position: with rels [prev, next], the second href
        // is prefixed with the fixed API host and kept, and the first "next" found wins.
        if(capturedValues.get("__pagingdirection__") != null) {
            for (int i = 0; i < capturedValues.get("__pagingdirection__").size(); ++i) {
                if (StringUtil.isSame(capturedValues.get("__pagingdirection__").get(i), "next")) {
                    this.nextPageUrl = "https://api.linkedin.com" + capturedValues.get("__pagingurl__").get(i);
                    break;
                }
            }
        }
        else if(capturedValues.get("__nextpagetoken__") != null){
            // For token paging only the first captured token is kept, stored as-is in the same
            // field as a URL would be.
            this.nextPageUrl = capturedValues.get("__nextpagetoken__").get(0);
        }
    }


    @Override
    public void addHeaders() throws QueryException{
        if(StringUtil.toBoolean(operation.getProperty("useProtocol"), false)){
            httpRequest.setHeader("X-Restli-Protocol-Version","2.0.0");
        }
        if (StringUtil.toBoolean(operation.getProperty("queryTunneling"), false)) {
            httpRequest.setHeader("X-HTTP-Method-Override", "GET");
        }
        // An empty APIVersion falls back to the built-in default, and the chosen value is kept for
        // the version error thrown in handleError.
        this.apiVersion =(!StringUtil.isNullOrEmpty(operation.getProperty("APIVersion")))? operation.getProperty("APIVersion") : "202602";
        httpRequest.setHeader("LinkedIn-Version", apiVersion);
    }

    /**
     * Modifies the custom error message
     */
    @Override
    public void handleError(Exception e) throws QueryException {
        QueryException error = parser.status.getError();
        String message = getErrorMessage();

        // API returns UPGRADE_REQUIRED error
        if(httpResponse.getStatusCode() == 426){
            // Checked before any message test, so a 426 reports the version sent in addHeaders.
            throw Messages.versionError(this.apiVersion, e);
        }
        if(StringUtil.isOneOf(message,new String[]{"not_found", "invalid_file"})) {
            throw Messages.error(e, "The resource you tried to " + operation.getProperty("callingoperation") + " was not found");
        }
        // The parsed error is checked next: status 404, or status 400 whose detail contains
        // "Invalid asset id", becomes "Record not found."
        if(error != null){
            String statusCode = ErrorUtil.statusCodeOf(error);
            String detail = StringUtil.defaultIfEmpty(ErrorUtil.detailOf(error), StringUtil.messageOf(error));
            if(StringUtil.isSame(statusCode, "404") || (StringUtil.isSame(statusCode, "400") && StringUtil.contains(detail, "Invalid asset id", true))){
                throw Messages.error(error, "Record not found.");
            }
        }
        if(StringUtil.contains(message, "did not match pattern", true)){
            throw Messages.error(e, message);
        }
        if (StringUtil.containsAny(message, new String[]{"Could not find", "404"})) {
            // When the output keys include id, a not-found message is swallowed and handleError
            // returns without throwing.
            if (StringUtil.isOneOf("id", operation.getOutput().getKeys())) {
                return;
            }
            throw Messages.error(e, message);
        }
        else if (this.httpResponse != null && this.httpResponse.getStatusCode() == 404) {
            throw Messages.error(e, message);
        }
        else if(this.httpResponse != null && this.httpResponse.getStatusCode() == 403 && StringUtil.contains(message, "Your application is not configured to access the related advertiser account", true)){
            throw Messages.error(e, message);
        }
        else if(this.httpResponse != null && this.httpResponse.getStatusCode() == 500 && StringUtil.contains(message, "Error encountered when calling", true)){
            // A 500 whose message contains the calling-failure text is rethrown as an
            // HTTP-category connector error that carries the status and wraps the original
            // exception.
            ConnectorError connectorException = new ConnectorError.Builder().category(ErrorType.HTTP).code(262149)
                    .message("LinkedIn API call failed. Attempting to retry the request.")
                    .property("http.status_code", "500").build();
            throw ErrorUtil.wrap(connectorException, e);
        }
        else if((this.httpResponse.getStatusCode() == 204 || this.httpResponse.getStatusCode() == 201) && StringUtil.isNullOrEmpty(message)){
            // A 201 or 204 with an empty message records Success, plus the id from the x-restli-id
            // header when present, commits that row, and then still continues to the base handling
            // below.
            operation.getOutput().put("Success", "true");
            if(!StringUtil.isNullOrEmpty((String)this.httpResponse.getHeaders().get("x-restli-id"))){
                operation.getOutput().put("id", (String)this.httpResponse.getHeaders().get("x-restli-id"));
            }
            operation.commitOutput();
        }
        super.handleError(e);
    }

    /**
     * Null until a parsed response has captured a next link or token.
     */
    public String getNextPageUrl(){
        return this.nextPageUrl;
    }
}
