package EldaTec;

/**
 * A parenthesised condition, kept as a node so filters can tell nested terms apart.
 */
public class GroupExpression extends UnaryExpression {
    public GroupExpression(Expression expression) {
        super(expression, false);
    }

    public Expression getExpression() {
        return getOperand();
    }
}
