package EldaTec;

import java.util.List;

/**
 * {@code value [NOT] BETWEEN low AND high}; the right operand is the list of the two bounds.
 */
public class ComparisonExpression extends BooleanExpression implements WhereExpression {
    private final boolean negated;

    public ComparisonExpression(Expression value, ListExpression bounds, boolean negated) {
        super(value, bounds);
        this.negated = negated;
    }

    public boolean isNegated() {
        return negated;
    }

    @Override
    public Object evaluate(EvaluationContext ctx, ResultData data) throws Exception {
        Object value = getLeft().evaluate(ctx, data);
        // The right must evaluate to a List holding the low bound and then the high one.
        List<?> bounds = (List<?>) getRight().evaluate(ctx, data);
        EvaluationContext.Comparer comparer = ctx.getComparer();
        // Both bounds are inclusive: 5 BETWEEN 1 AND 5 is true.
        Boolean low = truth(comparer.compare(value, bounds.get(0), ComparisonOperator.GREATER_EQUAL));
        Boolean high = truth(comparer.compare(value, bounds.get(1), ComparisonOperator.LESS_EQUAL));
        // Either bound failing decides; otherwise a null on either side leaves it unknown.
        Boolean result = Boolean.FALSE.equals(low) || Boolean.FALSE.equals(high) ? Boolean.FALSE
            : low == null || high == null ? null : Boolean.TRUE;
        // NOT inverts only a known result, so NULL NOT BETWEEN 1 AND 5 stays null.
        return result == null || !negated ? result : Boolean.valueOf(!result);
    }
}
