package EldaTec;

import java.sql.SQLException;

/**
 * The result set of a procedure call: its output rows, read like any other result set.
 */
public abstract class AbstractStoredProcedureResultSet extends AbstractResultSet {

  protected AbstractStoredProcedureResultSet(ResultData data, SessionContext session) throws SQLException {
    super(data, session);
  }
}
