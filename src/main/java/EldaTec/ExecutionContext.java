package EldaTec;

/**
 * The execution a visit or an operation runs for; visitors hand it on unchanged, and it is null
 * when a statement is visited before it runs. An operation reads from it the statement it runs
 * (with its FROM table), the source it writes (the table's script) and the connection's state.
 */
class ExecutionContext {
    private final Statement statement;
    private final TypeItem source;
    private final ConnectionState connection;

    ExecutionContext(Statement statement, TypeItem source, ConnectionConfig connection) {
        this.statement = statement;
        this.source = source;
        // The state reads over the same source, so the script's attributes take precedence over
        // the connection's properties of the same name.
        this.connection = new ConnectionState(connection, source);
    }

    public Statement getStatement() {
        return statement;
    }

    /** The source the statement writes: the TypeItem of the table's script. */
    public TypeItem getSource() {
        return source;
    }

    public ConnectionState getConnection() {
        return connection;
    }

    /** The connection as it serves the source: its properties over the source's attributes. */
    public static class ConnectionState {
        private final ConnectionConfig config;
        private final TypeItem table;

        ConnectionState(ConnectionConfig config, TypeItem table) {
            this.config = config;
            this.table = table;
        }

        /** A table attribute (an rsb:set of its script) else a connection property, by name; null when unset. */
        public String getProperty(String name) {
            // An attribute set to an empty string still wins here. Only an unset (null) attribute
            // falls back to the connection property.
            String value = table.getAttribute(name);
            return value != null ? value : config.getProperty(name);
        }

        /**
         * The operation the source's script runs to delete every row in one call (its DELETEALL
         * method), or null when it has none and rows are deleted one key at a time.
         */
        public Object getDeleteAll() {
            // This is null when the script has no DELETEALL method.
            return table.getOperation("DELETEALL");
        }
    }
}
