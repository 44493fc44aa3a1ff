package EldaTec;

/**
 * Reads and builds QueryExceptions that carry a ConnectorError as their cause.
 */
public class ErrorUtil {

    /**
     * A QueryException with the error's code and message, caused by the error; the error is in
     * turn caused by cause, when one is given.
     */
    public static QueryException wrap(ConnectorError error, Exception cause) {
        if (cause != null)
            error.initCause(cause);
        // The numeric code becomes the exception's code, as text.
        QueryException wrapped = new QueryException(String.valueOf(error.getCode()), error.getMessage());
        wrapped.initCause(error);
        return wrapped;
    }

    /** The HTTP status of the failed call, else the exception's own code. */
    public static String statusCodeOf(QueryException e) {
        ConnectorError error = find(e);
        // With a ConnectorError in the chain this is its status property, null when that is unset,
        // not the exception's code.
        return error == null ? e.getCode() : error.getProperty("http.status_code");
    }

    /** The API's error details (its errorDetails JSON), or null when it sent none. */
    public static String detailOf(QueryException e) {
        ConnectorError error = find(e);
        return error == null ? null : error.getProperty("detail");
    }

    /**
     * Whether paging may stop quietly on the error, keeping the rows read so far: only a
     * server-side (5xx) failure of an HTTP call may.
     */
    public static boolean isIgnorable(QueryException e) {
        ConnectorError error = find(e);
        return error != null && error.getCategory() == ErrorType.HTTP
                && StringUtil.startsWith(error.getProperty("http.status_code"), "5", false);
    }

    private static ConnectorError find(Throwable t) {
        // Walks the whole cause chain, so a wrapped error is found at any depth; null when there
        // is none.
        while (t != null && !(t instanceof ConnectorError))
            t = t.getCause();
        return (ConnectorError) t;
    }
}
