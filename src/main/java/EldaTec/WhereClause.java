package EldaTec;

/**
 * A condition the source could not apply, left for the driver to evaluate on the rows.
 */
public class WhereClause {
    private final Expression expression;
    private final ClauseType type;

    public WhereClause(Expression expression, ClauseType type) {
        this.expression = expression;
        this.type = type;
    }

    public Expression getExpression() {
        return expression;
    }

    public ClauseType getType() {
        return type;
    }
}
