/*
 * Builds pooled connections from the URL and properties set on this bean: each getPooledConnection
 * call makes a new LinkedInAdsDriver and wraps the connection it opens in a
 * LinkedInAdsPooledConnection. setURL has to be called before any connection is asked for, since
 * the stored URL is passed as it stands. The overload with credentials lays user and password over
 * a copy of the stored properties.
 */
package cdata.jdbc.linkedinads;

import EldaTec.LinkedInAdsDriver;

import java.io.PrintWriter;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * Hands out pooled connections: each opens a connection through the driver with the URL set here.
 */
public class LinkedInAdsConnectionPoolDataSource implements ConnectionPoolDataSource {
	private String url;
	/**
	 * Starts as an empty set so getPooledConnection works without setProperties; setProperties
	 * replaces this reference with the caller's object.
	 */
	private Properties properties = new Properties();
	private PrintWriter logWriter;
	private int loginTimeout;

	public void setURL(String url) {
		this.url = url;
	}

	/** Connection properties given with the URL, as DriverManager.getConnection takes them. */
	public void setProperties(Properties properties) {
		this.properties = properties;
	}

	@Override
	public PooledConnection getPooledConnection() throws SQLException {
		return new LinkedInAdsPooledConnection(new LinkedInAdsDriver().connect(url, properties));
	}

	@Override
	public PooledConnection getPooledConnection(String user, String password) throws SQLException {
		Properties info = new Properties();
		// Copying into a new Properties keeps the user and password out of the stored properties,
		// so calls with different credentials do not see each other's values.
		info.putAll(properties);
		info.setProperty("user", user);
		info.setProperty("password", password);
		return new LinkedInAdsPooledConnection(new LinkedInAdsDriver().connect(url, info));
	}

	@Override
	public PrintWriter getLogWriter() throws SQLException {
		return logWriter;
	}

	@Override
	public void setLogWriter(PrintWriter out) throws SQLException {
		logWriter = out;
	}

	@Override
	public void setLoginTimeout(int seconds) throws SQLException {
		loginTimeout = seconds;
	}

	@Override
	public int getLoginTimeout() throws SQLException {
		return loginTimeout;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException("getParentLogger");
	}
}
