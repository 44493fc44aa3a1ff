/*
 * Gives the LinkedIn Ads driver its PreparedStatement type by passing the query, session and
 * result-set settings unchanged to AbstractPreparedStatement.
 */
package cdata.jdbc.linkedinads;

import EldaTec.SessionContext;
import EldaTec.AbstractPreparedStatement;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class LinkedInAdsPreparedStatement extends AbstractPreparedStatement implements PreparedStatement{

	public LinkedInAdsPreparedStatement(String inQuery, SessionContext sessionContext, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability, int maxFieldSize) throws SQLException {
		// The query text is handed to the base class as given, and nothing here changes it.
		super(inQuery, sessionContext, resultSetType, resultSetConcurrency, resultSetHoldability, maxFieldSize);
	}

}
