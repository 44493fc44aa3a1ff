/*
 * Callback receiving a response body, status code, error code and retry flag.
 */
package EldaTec;

/**
 * Response callback interface
 */
public interface ResponseCallback {
    void onResponse(String body, int statusCode, String errorCode, boolean retry);
}
