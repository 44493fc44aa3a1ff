/*
 * Retry policy preset: setRetry(2, 2, false), then a retry limit of 3.
 */
package EldaTec;

/**
 * Default retry configuration
 */
class DefaultRetryConfig extends RetryPolicy{
    public DefaultRetryConfig(){
        setRetry(2, 2, false);
        retryLimit = 3;
    }
}
