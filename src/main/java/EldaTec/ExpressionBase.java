package EldaTec;

/**
 * The base of the computed expressions such as CASE: the column, named and typed as declared,
 * under which an earlier stage may already have computed the value.
 */
public abstract class ExpressionBase extends ValueExpression {

    /**
     * How the value is obtained: computed from its parts, or read from the column an earlier stage
     * (such as the source or a grouping) filled.
     */
    public enum EvaluationMode {
        COMPUTED,
        PRECOMPUTED;

        public boolean isPrecomputed() {
            return this == PRECOMPUTED;
        }
    }

    /** The column that holds the value once computed. */
    protected Column column;

    /**
     * @param type the declared result type, or null when the parts decide it
     * @param scope the table the expression belongs to, or null
     */
    protected ExpressionBase(DataType type, String name, Object scope) {
        // The name carries no schema or table qualifier, so the column is matched by its bare
        // name.
        this.column = new Identifier(ObjectName.create(null, null, name), type, name, scope, 0);
    }

    public EvaluationMode getMode(EvaluationContext ctx) throws Exception {
        // The mode comes from the evaluation context rather than from the expression, so every
        // expression evaluated in one context shares it.
        return ctx.getMode();
    }
}
