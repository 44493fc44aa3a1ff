/*
 * Holds a request and its response as final references, set once in the constructor and read
 * through getters.
 */
package EldaTec;

/**
 * Request-response context pair
 */
class RequestContext {
    private final RequestInfo request;
    private final ResponseInfo response;

    public RequestContext(RequestInfo request, ResponseInfo response) {
        this.request = request;
        this.response = response;
    }

    public RequestInfo getRequest() { return request; }
    public ResponseInfo getResponse() { return response; }
}
