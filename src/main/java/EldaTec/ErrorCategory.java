package EldaTec;

/**
 * The kinds of engine error, each with the SQL state its exception carries.
 */
public enum ErrorCategory {
    /** An error running a statement. */
    SQL("HY000"),
    /** SQL text the parser cannot read. */
    SYNTAX("42000");

    private final String state;

    ErrorCategory(String state) {
        this.state = state;
    }

    /**
     * ErrorFactory passes this as the exception's SQL state.
     */
    public String getState() {
        return state;
    }
}
