package EldaTec;

/**
 * One {@code WHEN condition THEN result} of a CASE. In the simple form the condition is the value
 * compared with the CASE operand.
 */
public class WhenClause {
    /** What evaluate gives when the condition does not hold. */
    public static final Object NO_MATCH = new Object();

    /**
     * In the simple form, this is the value compared with the operand.
     */
    private final Expression condition;
    private final Expression result;

    public WhenClause(Expression condition, Expression result) {
        this.condition = condition;
        this.result = result;
    }

    public Expression getCondition() {
        return condition;
    }

    public Expression getResult() {
        return result;
    }

    public TypeInfo getType(EvaluationContext ctx) throws Exception {
        return result.resolveType(ctx);
    }

    public boolean isConstant() throws Exception {
        // Constant only when both the condition and the result are.
        return condition.isConstant() && result.isConstant();
    }

    /** The result when the condition is TRUE, else NO_MATCH. */
    public Object evaluate(EvaluationContext ctx, ResultData data) throws Exception {
        // Only TRUE matches, so FALSE and NULL both give NO_MATCH. The result is evaluated only on
        // a match. NO_MATCH is kept distinct from null because a matched THEN may itself yield
        // NULL.
        return Boolean.TRUE.equals(BooleanExpression.truth(condition.evaluate(ctx, data))) ? result.evaluate(ctx, data) : NO_MATCH;
    }
}
