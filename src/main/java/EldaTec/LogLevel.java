package EldaTec;

/**
 * Named log levels of the engine, each mapped to the Verbosity (1-5) at which it is written.
 */
enum LogLevel {
    /** The HTTP requests sent and the status of each response. */
    REQUESTS(2),
    /** Notes on how a statement is planned. */
    COMMENTS(3);

    final int verbosity;

    LogLevel(int verbosity) {
        this.verbosity = verbosity;
    }
}
