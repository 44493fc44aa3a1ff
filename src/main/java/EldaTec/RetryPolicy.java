package EldaTec;

/**
 * When the HTTP layer sends a request again: after throttling (429) or a server error (5xx), at
 * most retryLimit times. It waits the seconds the response asks for in Retry-After, else the
 * policy's delay. The one policy does not back off, so backoff is not kept.
 */
abstract class RetryPolicy {
    /** How many times a request is sent again at most. */
    protected int retryLimit;
    private int delaySeconds;

    void setRetry(int retryLimit, int delaySeconds, boolean backoff) {
        this.retryLimit = retryLimit;
        this.delaySeconds = delaySeconds;
    }

    /**
     * The milliseconds to wait before sending the request again after its attempt-th response
     * (1 for the first), or -1 when it is not sent again.
     */
    long retryDelay(ResponseInfo response, int attempt) {
        int status = response.getStatusCode();
        // Attempts count from 1, so retryLimit 3 allows a retry after responses 1 to 3, and the
        // fourth is final. Statuses below 500 other than 429 never retry.
        if (attempt > retryLimit || (status != 429 && status < 500))
            return -1;
        Object after = response.getHeaders().get("retry-after");
        // Only whole seconds are read from Retry-After: "120" gives 120000 ms. Any other form
        // falls back to delaySeconds.
        if (after != null && after.toString().trim().matches("\\d+"))
            return Long.parseLong(after.toString().trim()) * 1000;
        // The 1000L keeps the product in long arithmetic.
        return delaySeconds * 1000L;
    }
}
