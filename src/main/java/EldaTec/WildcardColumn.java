package EldaTec;

/**
 * A {@code *} or {@code t.*} select-list item; the statement expands it to the source columns.
 */
public class WildcardColumn extends Column {
    /** The qualifier of {@code t.*}, or null for a bare {@code *}. */
    private final ObjectName table;

    public WildcardColumn(ObjectName table) {
        super("*", null);
        this.table = table;
    }

    public ObjectName getTable() {
        return table;
    }

    @Override
    public Object evaluate(EvaluationContext ctx, ResultData data) throws Exception {
        // A star has no value of its own, so evaluating one anywhere outside the select-list
        // expansion is an SQL error.
        throw ErrorFactory.create(ErrorCategory.SQL, "'*' is allowed only in the select list.");
    }
}
