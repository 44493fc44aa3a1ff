package EldaTec;

/**
 * RTT estimator for loss detection
 */
class RttEstimator {
    /**
     * Starts at the largest int so the first sample always becomes the minimum.
     */
    private int minRtt = Integer.MAX_VALUE;
    private int smoothedRtt = 0;
    private int rttVar;
    private int latestRtt;
    private long firstSampleTime = 0;

    /**
     * Update RTT estimate with new sample
     * @param newRtt New RTT sample
     * @param ackDelay ACK delay reported by the peer
     */
    public void update(int newRtt, int ackDelay) {
        // Zero marks "no sample yet", so the first call records the wall-clock time once and later
        // calls leave it.
        if (firstSampleTime == 0) {
            firstSampleTime = System.currentTimeMillis();
        }

        latestRtt = newRtt;

        if (newRtt < minRtt) {
            minRtt = newRtt;
        }

        // A zero smoothed RTT means no sample has been taken, so the first sample seeds the
        // estimate directly: a 100 sample gives smoothed 100 and variance 50.
        if (smoothedRtt == 0) {
            smoothedRtt = newRtt;
            rttVar = newRtt / 2;
        } else {
            int adjustedRtt = newRtt;
            // The peer's ACK delay is subtracted only when the sample stays above the minimum RTT
            // after it, so a large reported delay cannot push the sample below the path minimum.
            if (minRtt + ackDelay < newRtt) {
                adjustedRtt = newRtt - ackDelay;
            }

            // The variance is measured against the previous smoothed value, before the EWMA
            // takes in this sample.
            int delta = Math.abs(smoothedRtt - adjustedRtt);
            rttVar = (3 * rttVar + delta) / 4;
            // EWMA calculation
            smoothedRtt = (7 * smoothedRtt + adjustedRtt) / 8;
        }
    }

    /**
     * Calculate PTO (Probe Timeout)
     * @param maxAckDelay Maximum ACK delay added to the timeout
     * @return PTO
     */
    public long getTimeout(long maxAckDelay) {
        // The variance term is at least 1, so the timeout always exceeds smoothed RTT plus max ACK
        // delay. Before any sample this is 333 + 664 + maxAckDelay.
        return getSmoothedRtt() + Math.max(4 * getRttVar(), 1) + maxAckDelay;
    }

    /**
     * Get smoothed RTT estimate
     * @return Smoothed RTT, or 333 before the first sample
     */
    public int getSmoothedRtt() {
        // Zero stands for "no sample", so a real sample of 0 also reads as 333 here.
        return smoothedRtt == 0 ? 333 : smoothedRtt;
    }

    public int getRttVar() {
        // Before the first sample (smoothedRtt still 0, as getSmoothedRtt reads it) this falls back
        // to 166, half the 333 default smoothed RTT; a variance of 0 after steady samples is real.
        return smoothedRtt == 0 ? 166 : rttVar;
    }

    /**
     * Get latest RTT sample
     * @return Latest RTT sample
     */
    public int getLatestRtt() {
        return latestRtt;
    }

    /**
     * Get first sample timestamp
     * @return First sample timestamp or 0 if no samples
     */
    public long getFirstSampleTime() {
        return firstSampleTime;
    }

    /**
     * Get string representation of RTT statistics
     * @return String representation
     */
    @Override
    public String toString() {
        return "[RTT]: min_rtt(" + minRtt + "), " +
                "smoothed_rtt(" + smoothedRtt + "), " +
                "rttvar(" + rttVar + "), " +
                "latest_rtt(" + latestRtt + ")";
    }
}
