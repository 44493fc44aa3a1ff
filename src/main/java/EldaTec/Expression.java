package EldaTec;

/**
 * A node of a parsed SQL expression: it gives a value for the current row, the type of its values,
 * and says whether that value is the same for every row.
 */
public interface Expression {

    /**
     * The value for the row that {@code data} is positioned on; data is null when no table is read.
     */
    Object evaluate(EvaluationContext ctx, ResultData data) throws Exception;

    /** The type of the values evaluate gives. */
    TypeInfo resolveType(EvaluationContext ctx) throws Exception;

    /** True when the value does not depend on the row. */
    boolean isConstant() throws Exception;
}
