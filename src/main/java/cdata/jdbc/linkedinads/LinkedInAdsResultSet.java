/*
 * Forward-only naming wrapper: it builds a result set from ResultData and the session through
 * AbstractResultSet and adds no members of its own.
 */
package cdata.jdbc.linkedinads;

import EldaTec.SessionContext;
import EldaTec.ResultData;
import EldaTec.AbstractResultSet;

import java.sql.ResultSet;
import java.sql.SQLException;

public class LinkedInAdsResultSet extends AbstractResultSet implements ResultSet {

	LinkedInAdsResultSet(ResultData resultData, SessionContext sessionContext) throws SQLException {
		super(resultData, sessionContext);
	}

}
