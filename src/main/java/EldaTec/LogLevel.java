package EldaTec;

/**
 * Named log levels of the engine, each mapped to the Verbosity (1-5) at which it is written.
 */
enum LogLevel {
    /** Each HTTP request and its status. */
    REQUESTS(2),
    /** Notes on how a statement is planned, and each response's size. */
    COMMENTS(3);

    /**
     * A message at this level is written only when Verbosity is at least this number.
     */
    final int verbosity;

    LogLevel(int verbosity) {
        this.verbosity = verbosity;
    }
}
