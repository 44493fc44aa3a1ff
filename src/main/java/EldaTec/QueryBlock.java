package EldaTec;

import java.util.Collections;
import java.util.List;

/**
 * One statement to run: its SQL text, its parse (made on first use when not given, so a prepared
 * statement parses once) and the values bound to its {@code ?} parameters.
 */
public class QueryBlock {
    private final String sql;
    private SqlStatement statement;
    private final List<Object> parameters;

    /**
     * @param statement the parse of sql, or null to parse it when first needed
     * @param parameters the values of parameters 1, 2, ... in order (null stands for SQL NULL), or null for none
     */
    public QueryBlock(String sql, SqlStatement statement, List<Object> parameters) {
        this.sql = sql;
        this.statement = statement;
        // Null parameters become an empty list, so asking for any index still gives the "No value
        // was bound" error.
        this.parameters = parameters == null ? Collections.emptyList() : parameters;
    }

    public String getSql() {
        return sql;
    }

    /** The parse of the SQL text; a syntax error throws a QueryException that says where. */
    public SqlStatement getStatement() throws Exception {
        // The parse is kept, so later calls reuse it rather than parsing again.
        if (statement == null) {
            statement = SqlParser.parse(sql);
        }
        return statement;
    }

    /** The value bound to the 1-based parameter. */
    public Object getParameter(int index) throws Exception {
        // Only an index past the end gets the SQL error. The list is 0-based, so parameter 1 is
        // element 0.
        if (index > parameters.size()) {
            throw ErrorFactory.create(ErrorCategory.SQL, "No value was bound to parameter {0}.", index);
        }
        return parameters.get(index - 1);
    }
}
