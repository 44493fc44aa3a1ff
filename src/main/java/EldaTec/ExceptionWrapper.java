package EldaTec;

import cdata.jdbc.linkedinads.LinkedInAdsConnection;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Static helpers between the JDBC classes and the engine: errors become SQLExceptions.
 */
public class ExceptionWrapper {

  /** The session of a driver connection. */
  public static SessionContext sessionOf(Connection connection) throws Exception {
    // The connection must be this driver's LinkedInAdsConnection; any other kind fails here with a
    // ClassCastException.
    return ((LinkedInAdsConnection) connection).getSessionContext();
  }

  /** The settings text of a connection string: the string itself, without surrounding blanks. */
  public static String readSettings(String connectionString) throws Exception {
    return connectionString.trim();
  }

  /**
   * An SQLException as is; another error as an SQLException with its message, code and cause; no
   * error (a pooled connection's close event) as null.
   */
  public static SQLException wrap(Exception e) {
    // A null error gives null, since casting null is allowed. An SQLException is returned
    // unchanged, so it is never wrapped twice.
    if (e == null || e instanceof SQLException)
      return (SQLException) e;
    // Only a QueryException carries a code, and it becomes the SQLState. Any other error gets a
    // null state.
    String state = e instanceof QueryException ? ((QueryException) e).getCode() : null;
    return new SQLException(StringUtil.messageOf(e), state, e);
  }
}
