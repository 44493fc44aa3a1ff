/*
 * Provides column metadata for this driver's result sets by handing the session, the column
 * descriptors and the helper to AbstractResultSetMetaData.
 */
package cdata.jdbc.linkedinads;

import EldaTec.MetaDataHelper;
import EldaTec.SessionContext;
import EldaTec.ColumnDescriptor;
import EldaTec.AbstractResultSetMetaData;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class LinkedInAdsResultSetMetaData extends AbstractResultSetMetaData implements ResultSetMetaData {
	LinkedInAdsResultSetMetaData(SessionContext sessionContext, ColumnDescriptor[] columns, MetaDataHelper helper)
			throws SQLException {
		super(sessionContext, columns, helper);
	}
}
