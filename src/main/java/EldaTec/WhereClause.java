package EldaTec;

/**
 * A condition the source could not apply, left for the driver to evaluate on the rows.
 */
public class WhereClause {
    private final Expression expression;

    /** Every clause comes from WHERE, so nothing reads its type. */
    public WhereClause(Expression expression, ClauseType type) {
        // The clause type is not stored; only the expression is kept.
        this.expression = expression;
    }

    /**
     * This is the condition the driver evaluates on each row the source returns.
     */
    public Expression getExpression() {
        return expression;
    }
}
