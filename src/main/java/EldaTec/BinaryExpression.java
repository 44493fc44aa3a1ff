package EldaTec;

/**
 * A comparison {@code left op right}: =, <>, <, <=, >, >=, [NOT] LIKE, [NOT] IN and IS [NOT] NULL.
 */
public class BinaryExpression extends BooleanExpression implements WhereExpression {
    private final ComparisonOperator operator;

    public BinaryExpression(Expression left, ComparisonOperator operator, Expression right) {
        super(left, right);
        this.operator = operator;
    }

    public ComparisonOperator getOperator() {
        return operator;
    }

    @Override
    public Object evaluate(EvaluationContext ctx, ResultData data) throws Exception {
        Object left = getLeft().evaluate(ctx, data);
        // On the right of IN a subselect gives all its values; elsewhere it is one value.
        boolean list = operator == ComparisonOperator.IN || operator == ComparisonOperator.NOT_IN;
        // Operators other than IN and NOT_IN evaluate a subselect on the right as one value.
        Object right = list && getRight() instanceof Select
            ? ((Select) getRight()).evaluateAll(ctx)
            : getRight().evaluate(ctx, data);
        // The left operand is evaluated before the right, and the comparer receives both as they
        // are.
        return ctx.getComparer().compare(left, right, operator);
    }
}
