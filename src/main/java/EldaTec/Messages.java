/*
 * Builds exceptions without throwing them: plain messages go through error, {0}-style patterns
 * through format, and the named helpers forward to one of these, keeping a cause where one is
 * given.
 */
package EldaTec;

import java.text.MessageFormat;

/**
 * Builds the engine's QueryExceptions; every method returns the exception for its caller to throw.
 */
public class Messages {
  public static QueryException error(String message) {
    return new QueryException(null, message);
  }

  public static QueryException error(Throwable cause, String message) {
    return new QueryException(message, cause);
  }

  /** Formats {0}-style placeholders, the way java.text.MessageFormat does. */
  public static QueryException format(String pattern, Object... args) {
    // Each apostrophe is doubled first, so MessageFormat prints it as written instead of opening a
    // quoted section: "can't read {0}" with "x" gives "can't read x".
    return error(MessageFormat.format(pattern.replace("'", "''"), args));
  }

  public static QueryException newException(String message) {
    return error(message);
  }

  public static QueryException invalidQuery(String pattern, Object... args) {
    // Formats exactly as format does, as does invalidCriteria.
    return format(pattern, args);
  }

  public static QueryException invalidCriteria(String pattern, Object... args) {
    return format(pattern, args);
  }

  public static QueryException criteriaRequired(String message) {
    return error(message);
  }

  public static QueryException missingCriteria(String column) {
    return error("The query requires the " + column + " column in the WHERE clause.");
  }

  public static QueryException versionError(String version, Exception cause) {
    // The version is joined into the message as text, not through format.
    return new QueryException("The LinkedIn API version '" + version + "' is not supported; set APIVersion to an active version.", cause);
  }
}
