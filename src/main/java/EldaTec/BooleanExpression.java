package EldaTec;

/**
 * An operator over a left and a right operand: the base of the logical, comparison and arithmetic
 * nodes.
 */
public abstract class BooleanExpression extends ValueExpression {
    private final Expression left;
    private final Expression right;

    protected BooleanExpression(Expression left, Expression right) {
        this.left = left;
        this.right = right;
    }

    public Expression getLeft() {
        return left;
    }

    public Expression getRight() {
        return right;
    }

    @Override
    public TypeInfo resolveType(EvaluationContext ctx) throws Exception {
        // Every node reports BOOLEAN with size 0 unless a subclass overrides this.
        return new TypeInfo(DataType.BOOLEAN, 0);
    }

    @Override
    public boolean isConstant() throws Exception {
        // The node is constant only when both operands are: 1 = 1 is constant, but a column = 1 is
        // not.
        return left.isConstant() && right.isConstant();
    }

    /** SQL truth of a value: null stays unknown, numbers are true when not zero. */
    static Boolean truth(Object value) throws Exception {
        // The cast requires the converter to return a Boolean or null.
        return (Boolean) EvaluationContext.CONVERTER.convert(value, DataType.BOOLEAN, 0, null);
    }
}
