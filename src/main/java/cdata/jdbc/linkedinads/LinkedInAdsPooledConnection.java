/*
 * Wraps one physical JDBC connection for pooling, hands out one cached logical connection over it,
 * and tells registered ConnectionEventListeners about close and error events. getConnection builds
 * the logical connection on first use and returns that same object until close. close shuts the
 * logical connection, then the physical one, nulls both and empties the listener list. After that,
 * getConnection fires an error event, which no listener receives, and throws. Listener access
 * locks on the list itself, while close locks on this object.
 */
package cdata.jdbc.linkedinads;

import EldaTec.LogicalConnection;
import EldaTec.ExceptionWrapper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

public class LinkedInAdsPooledConnection implements PooledConnection {
	/**
	 * Every add, remove, clear and the iteration in fireConnectionEvent lock on this list, so a
	 * notification loop never sees the list change partway through.
	 */
	private final Vector<ConnectionEventListener> listeners = new Vector<>();
	private Connection physicalConnection;
	/**
	 * Null until the first getConnection and again after close.
	 */
	private Connection logicalConnection;

	LinkedInAdsPooledConnection(Connection pConn) throws SQLException {
		physicalConnection = pConn;
		logicalConnection = null;
	}

	/**
	 * Gets a logical connection for the physical connection.
	 */
	@Override
	public Connection getConnection() throws SQLException {
		// A null physical connection notifies listeners with an error event and fails the call.
		if (physicalConnection == null) {
			Exception error = new Exception("Invalid physical connection.");
			fireConnectionEvent(2, error);
			throw ExceptionWrapper.wrap(error);
		}
		// Lazy creation means repeated calls share one LogicalConnection until close resets this
		// field.
		if (logicalConnection == null) {
			logicalConnection = new LogicalConnection(physicalConnection, this);
		}
		return logicalConnection;
	}

	@Override
	public void addConnectionEventListener(ConnectionEventListener pListener) {
		synchronized (listeners) {
			listeners.add(pListener);
		}
	}

	@Override
	public void close() throws SQLException {
		synchronized (this) {
			// The logical connection is closed first because it was built on top of the physical
			// one.
			if (null != logicalConnection) {
				logicalConnection.close();
				logicalConnection = null;
			}

			if (null != physicalConnection) {
				physicalConnection.close();
				physicalConnection = null;
			}
		}
		// Once cleared, listeners are not notified of anything that happens after close.
		synchronized (listeners) {
			listeners.clear();
		}
	}

	@Override
	public void removeConnectionEventListener(ConnectionEventListener pListener) {
		synchronized (listeners) {
			listeners.remove(pListener);
		}
	}

	@Override
	public void addStatementEventListener(StatementEventListener listener) {
		// Statement events are not tracked, so pool code that registers statement listeners gets
		// UnsupportedOperationException.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void removeStatementEventListener(StatementEventListener listener) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	// Event type 1 notifies a close, event type 2 an error
	public void fireConnectionEvent(int pEventType, Exception pException) {
		synchronized (listeners) {
			// Each non-null listener gets its own event object. A type other than 1 or 2 builds
			// events but calls no listener. For example, fireConnectionEvent(2, e) calls
			// connectionErrorOccurred on every registered listener.
			for (int i = 0; i < listeners.size(); i++) {
				ConnectionEventListener listener = listeners.elementAt(i);
				if (listener != null) {
					ConnectionEvent event = new ConnectionEvent(this, ExceptionWrapper.wrap(pException));
					switch (pEventType) {
					case 1:
						listener.connectionClosed(event);
						break;
					case 2:
						listener.connectionErrorOccurred(event);
						break;
					}
				}
			}
		}
	}
}
