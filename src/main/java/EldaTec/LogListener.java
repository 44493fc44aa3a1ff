package EldaTec;

/**
 * Receives every message a MessageLogger is given, before any writer filters it.
 */
interface LogListener {
    /**
     * level is the message's verbosity, 1 to 5, as in LogLevel.
     */
    void onMessage(String message, int level);
}
