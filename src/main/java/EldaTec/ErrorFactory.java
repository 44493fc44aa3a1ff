package EldaTec;

import java.text.MessageFormat;

/**
 * Builds the engine's errors; the caller throws what it returns.
 */
public class ErrorFactory {

    /**
     * @param pattern a message with {0}-style placeholders; arguments are shown as plain text
     */
    public static QueryException create(ErrorCategory category, String pattern, Object... args) {
        Object[] text = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            text[i] = String.valueOf(args[i]);
        }
        // Single quotes are doubled so MessageFormat shows them instead of taking them as quoting:
        // "can't {0}" keeps its apostrophe and placeholder.
        return new QueryException(category.getState(), MessageFormat.format(pattern.replace("'", "''"), text));
    }
}
