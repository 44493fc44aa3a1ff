/*
 * Plain statement type for this driver that fixes the base class's second argument and always
 * reports a forward-only result-set type.
 */
package cdata.jdbc.linkedinads;

import EldaTec.SessionContext;
import EldaTec.AbstractStatement;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class LinkedInAdsStatement extends AbstractStatement implements Statement {

	public LinkedInAdsStatement(SessionContext sessionContext, int concurrency, int holdability, int maxFieldSize)
			throws SQLException {
		// The constant 2 goes to the base class in place of a caller-supplied value.
		super(sessionContext, 2, concurrency, holdability, maxFieldSize);
	}

	/**
	 * The reported type does not depend on constructor arguments.
	 */
	@Override
	public int getResultSetType() throws SQLException {
		return ResultSet.TYPE_FORWARD_ONLY;
	}
}
