package EldaTec;

/**
 * {@code left AND right} or {@code left OR right}, with SQL's three-valued logic.
 */
public class LogicalExpression extends BooleanExpression implements WhereExpression {
    private final LogicalOperator operator;

    public LogicalExpression(Expression left, LogicalOperator operator, Expression right) {
        super(left, right);
        this.operator = operator;
    }

    public LogicalOperator getOperator() {
        return operator;
    }

    @Override
    public Object evaluate(EvaluationContext ctx, ResultData data) throws Exception {
        Boolean left = truth(getLeft().evaluate(ctx, data));
        // FALSE decides an AND and TRUE decides an OR without the right side.
        boolean decisive = operator == LogicalOperator.Or;
        if (left != null && left == decisive) {
            return left;
        }
        // The right side is evaluated only when the left does not decide, so it is skipped
        // otherwise. Thus NULL AND FALSE is FALSE.
        Boolean right = truth(getRight().evaluate(ctx, data));
        if (right != null && right == decisive) {
            return right;
        }
        // Neither side decided: UNKNOWN if either is null, else both hold the non-deciding value,
        // as in TRUE AND TRUE.
        return left == null || right == null ? null : Boolean.valueOf(!decisive);
    }
}
