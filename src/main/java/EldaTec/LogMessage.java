package EldaTec;

/**
 * One queued log message: its verbosity level and its finished text.
 */
class LogMessage {
    /**
     * Compared with the Verbosity option to decide whether the text is written.
     */
    final int level;
    final String text;

    LogMessage(int level, String text) {
        this.level = level;
        this.text = text;
    }
}
