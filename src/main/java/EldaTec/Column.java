package EldaTec;

/**
 * A named slot of a statement: a select-list item (name = its label) or, in INSERT, UPDATE and
 * EXEC, a column or parameter name with the expression that gives its value.
 */
public class Column extends ValueExpression {
    private final String name;
    /**
     * Not final: setExpression can replace the expression after construction.
     */
    private Expression expression;

    public Column(String name, Expression expression) {
        this.name = name;
        this.expression = expression;
    }

    public String getName() {
        return name;
    }

    /** The name as a result column label shows it. */
    public String getLabel() {
        // The label and the qualified name are both the bare name.
        return name;
    }

    /** The name with its table qualifier, as messages show it. */
    public String getQualifiedName() {
        return name;
    }

    public Expression getExpression() {
        return expression;
    }

    public void setExpression(Expression expression) {
        this.expression = expression;
    }

    @Override
    public Object evaluate(EvaluationContext ctx, ResultData data) throws Exception {
        // The value, type and constancy of a column are always those of its expression.
        return expression.evaluate(ctx, data);
    }

    @Override
    public TypeInfo resolveType(EvaluationContext ctx) throws Exception {
        return expression.resolveType(ctx);
    }

    @Override
    public boolean isConstant() throws Exception {
        return expression.isConstant();
    }
}
