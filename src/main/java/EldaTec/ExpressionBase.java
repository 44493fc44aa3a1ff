package EldaTec;

/**
 * The base of the computed expressions such as CASE: a declared type, a name, and the column under
 * which an earlier stage may already have computed the value.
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

    /** The declared result type, or null when the parts decide it. */
    protected final DataType type;
    /** The column that holds the value once computed. */
    protected Column column;

    /**
     * @param scope the table the expression belongs to, or null
     */
    protected ExpressionBase(DataType type, String name, Object scope) {
        this.type = type;
        this.column = new Identifier(ObjectName.create(null, null, name), type, name, scope, 0);
    }

    public EvaluationMode getMode(EvaluationContext ctx) throws Exception {
        return ctx.getMode();
    }
}
