package EldaTec;

/**
 * What a request sent to the API was: its method and URL.
 */
public abstract class RequestInfo {
    /**
     * HttpRequestHandle gives the method in upper case.
     */
    public abstract String getMethod();

    public abstract String getUrl();
}
