/*
 * Wraps a physical JDBC connection for a LinkedInAdsPooledConnection. Almost every Connection
 * method goes through one helper, call, which forwards to the physical connection and, if that
 * throws SQLException, fires an event on the owner before rethrowing. close() only fires an event
 * on the owner and leaves the physical connection open, so the pool can hand it out again. The two
 * final fields, set once in the constructor, are all the state every method shares, so the wrapper
 * adds no call order of its own beyond what the physical connection requires.
 */
package EldaTec;

import cdata.jdbc.linkedinads.LinkedInAdsPooledConnection;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * The connection a pool's user holds: it forwards to the physical connection, reports errors to
 * the pooled connection's listeners, and on close hands the physical connection back to the pool
 * instead of closing it.
 */
public class LogicalConnection implements Connection {
	/**
	 * Every forwarded call runs on this connection, whose lifetime the pool manages; this class
	 * never closes it.
	 */
	private final Connection physical;
	/**
	 * Receives both the close event and the error events, so listeners registered with the pooled
	 * connection hear about this handle's use.
	 */
	private final LinkedInAdsPooledConnection owner;

	public LogicalConnection(Connection physical, LinkedInAdsPooledConnection owner) throws SQLException {
		this.physical = physical;
		this.owner = owner;
	}

	/**
	 * A lambda shape that may throw SQLException, which the standard functional interfaces do not
	 * allow; methods with no result return null to fit it.
	 */
	private interface Call<T> {
		T run() throws SQLException;
	}

	/** Runs a forwarded call; an error also fires the pooled connection's error event. */
	private <T> T call(Call<T> call) throws SQLException {
		// Only SQLException is caught, so a runtime exception from the physical connection reaches
		// the caller without firing any event.
		try {
			return call.run();
		} catch (SQLException e) {
			// The event fires before the rethrow, so listeners learn of the failure before the
			// caller's catch block runs; the same exception object then reaches the caller
			// unchanged.
			owner.fireConnectionEvent(2, e);
			throw e;
		}
	}

	/** Returns the connection to the pool: listeners hear connectionClosed, the physical one stays open. */
	@Override
	public void close() throws SQLException {
		// Fires the owner's close event in place of closing the physical connection; the physical
		// connection is left exactly as the user left it, including its auto-commit and read-only
		// settings.
		owner.fireConnectionEvent(1, null);
	}

	@Override
	public Statement createStatement() throws SQLException {
		return call(() -> physical.createStatement());
	}

	@Override
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		return call(() -> physical.prepareStatement(sql));
	}

	@Override
	public CallableStatement prepareCall(String sql) throws SQLException {
		return call(() -> physical.prepareCall(sql));
	}

	@Override
	public String nativeSQL(String sql) throws SQLException {
		return call(() -> physical.nativeSQL(sql));
	}

	@Override
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		// Void operations wrap the call in a block returning null so they can share the call
		// helper and its error event with the methods that return a value.
		call(() -> { physical.setAutoCommit(autoCommit); return null; });
	}

	@Override
	public boolean getAutoCommit() throws SQLException {
		return call(() -> physical.getAutoCommit());
	}

	@Override
	public void commit() throws SQLException {
		call(() -> { physical.commit(); return null; });
	}

	@Override
	public void rollback() throws SQLException {
		call(() -> { physical.rollback(); return null; });
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		return call(() -> physical.getMetaData());
	}

	@Override
	public void setReadOnly(boolean readOnly) throws SQLException {
		call(() -> { physical.setReadOnly(readOnly); return null; });
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		return call(() -> physical.isReadOnly());
	}

	@Override
	public void setCatalog(String catalog) throws SQLException {
		call(() -> { physical.setCatalog(catalog); return null; });
	}

	@Override
	public String getCatalog() throws SQLException {
		return call(() -> physical.getCatalog());
	}

	@Override
	public void setTransactionIsolation(int level) throws SQLException {
		call(() -> { physical.setTransactionIsolation(level); return null; });
	}

	@Override
	public int getTransactionIsolation() throws SQLException {
		return call(() -> physical.getTransactionIsolation());
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return call(() -> physical.getWarnings());
	}

	@Override
	public void clearWarnings() throws SQLException {
		call(() -> { physical.clearWarnings(); return null; });
	}

	@Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		return call(() -> physical.createStatement(resultSetType, resultSetConcurrency));
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		return call(() -> physical.prepareStatement(sql, resultSetType, resultSetConcurrency));
	}

	@Override
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		return call(() -> physical.prepareCall(sql, resultSetType, resultSetConcurrency));
	}

	@Override
	public Map<String, Class<?>> getTypeMap() throws SQLException {
		return call(() -> physical.getTypeMap());
	}

	@Override
	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
		call(() -> { physical.setTypeMap(map); return null; });
	}

	@Override
	public void setHoldability(int holdability) throws SQLException {
		call(() -> { physical.setHoldability(holdability); return null; });
	}

	@Override
	public int getHoldability() throws SQLException {
		return call(() -> physical.getHoldability());
	}

	@Override
	public Savepoint setSavepoint() throws SQLException {
		return call(() -> physical.setSavepoint());
	}

	@Override
	public Savepoint setSavepoint(String name) throws SQLException {
		return call(() -> physical.setSavepoint(name));
	}

	@Override
	public void rollback(Savepoint savepoint) throws SQLException {
		call(() -> { physical.rollback(savepoint); return null; });
	}

	@Override
	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		call(() -> { physical.releaseSavepoint(savepoint); return null; });
	}

	@Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		return call(() -> physical.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability));
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		return call(() -> physical.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability));
	}

	@Override
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		return call(() -> physical.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability));
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
		return call(() -> physical.prepareStatement(sql, autoGeneratedKeys));
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
		return call(() -> physical.prepareStatement(sql, columnIndexes));
	}

	@Override
	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
		return call(() -> physical.prepareStatement(sql, columnNames));
	}

	@Override
	public Clob createClob() throws SQLException {
		return call(() -> physical.createClob());
	}

	@Override
	public Blob createBlob() throws SQLException {
		return call(() -> physical.createBlob());
	}

	@Override
	public NClob createNClob() throws SQLException {
		return call(() -> physical.createNClob());
	}

	@Override
	public SQLXML createSQLXML() throws SQLException {
		return call(() -> physical.createSQLXML());
	}

	/**
	 * The timeout is passed through untouched; a false result is returned normally and fires no
	 * event, only a thrown SQLException does.
	 */
	@Override
	public boolean isValid(int timeout) throws SQLException {
		return call(() -> physical.isValid(timeout));
	}

	@Override
	public String getClientInfo(String name) throws SQLException {
		return call(() -> physical.getClientInfo(name));
	}

	@Override
	public Properties getClientInfo() throws SQLException {
		return call(() -> physical.getClientInfo());
	}

	@Override
	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		return call(() -> physical.createArrayOf(typeName, elements));
	}

	@Override
	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		return call(() -> physical.createStruct(typeName, attributes));
	}

	@Override
	public void setSchema(String schema) throws SQLException {
		call(() -> { physical.setSchema(schema); return null; });
	}

	@Override
	public String getSchema() throws SQLException {
		return call(() -> physical.getSchema());
	}

	/**
	 * Aborts the physical connection itself, not just this handle, and no close event is fired for
	 * it.
	 */
	@Override
	public void abort(Executor executor) throws SQLException {
		call(() -> { physical.abort(executor); return null; });
	}

	@Override
	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		call(() -> { physical.setNetworkTimeout(executor, milliseconds); return null; });
	}

	@Override
	public int getNetworkTimeout() throws SQLException {
		return call(() -> physical.getNetworkTimeout());
	}

	/**
	 * Reports the physical connection's state, which close() on this handle leaves open, so this
	 * may still return false after close().
	 */
	@Override
	public boolean isClosed() throws SQLException {
		return call(() -> physical.isClosed());
	}
	/**
	 * Not routed through call: the override may throw only SQLClientInfoException, while call
	 * declares SQLException, so a failure here fires no error event.
	 */
	@Override
	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		physical.setClientInfo(name, value);
	}

	/**
	 * Same as the single-property form: the failure reaches the caller directly, without notifying
	 * the owner's listeners.
	 */
	@Override
	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		physical.setClientInfo(properties);
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// The wrapper is checked first, so asking for Connection or LogicalConnection returns this
		// handle rather than the physical connection; for example unwrap(Connection.class) gives
		// back this object, whose close() keeps the connection in the pool.
		return iface.isInstance(this) ? iface.cast(this) : physical.unwrap(iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// Answers true for any type this wrapper implements before asking the physical connection,
		// matching the order unwrap uses, so isWrapperFor(Connection.class) is true without a
		// forwarded call.
		return iface.isInstance(this) || physical.isWrapperFor(iface);
	}
}
