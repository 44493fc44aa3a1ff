package EldaTec;

/**
 * The engine's checked error: a code (such as an SQL state or an HTTP status) and a message.
 */
public class QueryException extends Exception {
  private String code;

  /**
   * These constructors leave code null, so getCode returns null for them.
   */
  public QueryException() {
  }

  public QueryException(String code, String message) {
    super(message);
    this.code = code;
  }

  public QueryException(String message, Throwable cause) {
    super(message, cause);
  }

  public String getCode() {
    return code;
  }
}
