package EldaTec;

/**
 * {@code NOT operand}: TRUE and FALSE swap, NULL stays NULL.
 */
public class UnaryExpression extends ValueExpression implements WhereExpression {
    private final Expression operand;
    private final boolean negate;

    /**
     * @param negate false for a node that passes its operand's truth through (a group)
     */
    protected UnaryExpression(Expression operand, boolean negate) {
        this.operand = operand;
        this.negate = negate;
    }

    public UnaryExpression(Expression operand) {
        this(operand, true);
    }

    public Expression getOperand() {
        return operand;
    }

    @Override
    public Object evaluate(EvaluationContext ctx, ResultData data) throws Exception {
        // Truth is taken from the operand. NULL is passed through whether or not the node negates.
        Boolean value = BooleanExpression.truth(operand.evaluate(ctx, data));
        return value == null || !negate ? value : Boolean.valueOf(!value);
    }

    @Override
    public TypeInfo resolveType(EvaluationContext ctx) throws Exception {
        return new TypeInfo(DataType.BOOLEAN, 0);
    }

    @Override
    public boolean isConstant() throws Exception {
        // Constant exactly when the operand is.
        return operand.isConstant();
    }
}
