package EldaTec;

import java.util.HashMap;
import java.util.Map;

/**
 * One statement to run: its SQL text, its parse (made on first use and kept, so a prepared
 * statement parses once) and the values bound to its {@code ?} parameters.
 */
public class QueryBlock {
    private final String sql;
    private SqlStatement statement;
    private final Map<Integer, Object> parameters = new HashMap<>();

    public QueryBlock(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }

    /** The parse of the SQL text; a syntax error throws a QueryException that says where. */
    public SqlStatement getStatement() throws Exception {
        if (statement == null) {
            statement = new SqlParser(sql).parse();
        }
        return statement;
    }

    /** Binds the value of the 1-based parameter {@code index}; null binds SQL NULL. */
    public void setParameter(int index, Object value) {
        parameters.put(index, value);
    }

    public void clearParameters() {
        parameters.clear();
    }

    public Object getParameter(int index) throws Exception {
        if (!parameters.containsKey(index)) {
            throw ErrorFactory.create(ErrorCategory.SQL, "No value was bound to parameter {0}.", index);
        }
        return parameters.get(index);
    }
}
