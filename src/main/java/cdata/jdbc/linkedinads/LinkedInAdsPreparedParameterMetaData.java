/*
 * Adds no behaviour to the inherited parameter metadata and only forwards the parameter
 * descriptors and connection properties to AbstractParameterMetaData.
 */
package cdata.jdbc.linkedinads;

import EldaTec.ConnectionProperties;
import EldaTec.AbstractParameterMetaData;
import EldaTec.ParameterDescriptor;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.util.List;

public class LinkedInAdsPreparedParameterMetaData extends AbstractParameterMetaData implements ParameterMetaData {

	public LinkedInAdsPreparedParameterMetaData(List<ParameterDescriptor> params, ConnectionProperties props)
			throws SQLException {
		super(params, props);
	}

}
