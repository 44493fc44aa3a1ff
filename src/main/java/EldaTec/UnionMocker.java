package EldaTec;

/**
 * The fetch of one member of a UNION: the member alone. The first member also holds the ORDER
 * BY, LIMIT and OFFSET of the whole UNION, which run on the combined rows, so they are left out.
 */
class UnionMocker extends DefaultMocker {

    public UnionMocker(PlanContext source) {
        super(source);
    }

    @Override
    protected Statement mockStatement(PlanContext context, SqlStatement original) throws Exception {
        Select select = context.getSelect();
        // Only the member's FROM, column list and WHERE are passed on. Any other clause of the
        // select stays out of the fetch.
        return fetch(select.getTable(), select.getColumns(), select.getWhere());
    }
}
