package EldaTec;

/**
 * Entry point for engine code that logs without holding the session: messages go to the
 * MessageLogger the running thread's session set, or nowhere when it set none.
 */
final class Logging {
    /**
     * Each thread holds its own logger, so sessions on different threads never write to each
     * other's log.
     */
    private static final ThreadLocal<MessageLogger> CURRENT = new ThreadLocal<MessageLogger>();

    private Logging() {
    }

    /**
     * Makes the given logger (null for none) the one this thread's statements log to; the
     * session calls it around each execution.
     */
    static void setLogger(MessageLogger logger) {
        CURRENT.set(logger);
    }

    /**
     * Returns the log of a statement run on this thread.
     */
    static StatementLog forStatement(Object statement) {
        // The logger is taken now, so a later setLogger on this thread does not change the
        // returned log.
        return new StatementLog(CURRENT.get());
    }

    /**
     * The log a statement writes to.
     */
    static final class StatementLog {
        private final MessageLogger logger;

        private StatementLog(MessageLogger logger) {
            this.logger = logger;
        }

        void log(String message, LogLevel level) {
            // With no logger set, the message is dropped.
            if (logger != null) {
                logger.log(level.verbosity, message);
            }
        }
    }
}
