package EldaTec;

/**
 * Reads the body of an HTTP response: rows and paging values from a success, the API's error
 * from a failure, which it keeps in status.
 */
public abstract class ResponseParser {
    /**
     * Each parser has its own status. RestRequest reads it after parse, even when parse threw.
     */
    public ParseStatus status = new ParseStatus();

    /** Reads a response body that came with the given HTTP status. */
    public abstract void parse(String body, int statusCode) throws QueryException;

    /** What a failed response said: the API's message and the error built from it. */
    public static class ParseStatus {
        QueryException error;
        String message;

        /** The API's error as the caller is to see it, or null when the response carried none. */
        public QueryException getError() {
            return error;
        }
    }
}
