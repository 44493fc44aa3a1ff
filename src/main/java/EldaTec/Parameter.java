package EldaTec;

/**
 * A {@code ?} placeholder; its value is bound to the query before it runs.
 */
public class Parameter extends ValueExpression {
    /** 1-based, in the order the placeholders appear in the SQL text. */
    private final int index;

    public Parameter(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public Object evaluate(EvaluationContext ctx, ResultData data) throws Exception {
        // The value is read from the context at each evaluation, so one parsed Parameter serves
        // every execution with its new value.
        return ctx.getParameter(index);
    }

    @Override
    public TypeInfo resolveType(EvaluationContext ctx) throws Exception {
        // The type follows the bound value, not the SQL text.
        return TypeInfo.of(ctx.getParameter(index));
    }

    /** A bound value stays the same for every row of one execution. */
    @Override
    public boolean isConstant() {
        return true;
    }
}
