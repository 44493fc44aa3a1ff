package EldaTec;

import java.sql.SQLException;
import java.util.HashSet;

/**
 * Checks shared by the driver's connect paths.
 */
public abstract class BaseDriver {

  /** Refuses a connection property key that is not one of the driver's property names. */
  protected void checkAllowedProperty(HashSet<String> allowed, String key) throws SQLException {
    // HashSet.contains uses equals, so keys match exactly and case counts. SQLState 08001 reports
    // that the connection could not be made.
    if (!allowed.contains(key))
      throw new SQLException("The connection property '" + key + "' is not recognized.", "08001");
  }
}
