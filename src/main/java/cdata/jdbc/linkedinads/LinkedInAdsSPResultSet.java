/*
 * Result set type for stored-procedure output that passes ResultData and the session straight to
 * AbstractStoredProcedureResultSet without overriding anything.
 */
package cdata.jdbc.linkedinads;

import EldaTec.SessionContext;
import EldaTec.ResultData;
import EldaTec.AbstractStoredProcedureResultSet;

import java.sql.ResultSet;
import java.sql.SQLException;

public class LinkedInAdsSPResultSet extends AbstractStoredProcedureResultSet implements ResultSet {

	LinkedInAdsSPResultSet(ResultData resultData, SessionContext sessionContext) throws SQLException {
		super(resultData, sessionContext);
	}
}
