package EldaTec;

/**
 * A statement parsed and checked ahead of running: what a prepared statement needs to describe its
 * parameters.
 */
public class Prepared {
    private final SqlStatement statement;

    public Prepared(SqlStatement statement) {
        // The statement is held as given, and getStatement returns that same object.
        this.statement = statement;
    }

    public SqlStatement getStatement() {
        return statement;
    }
}
