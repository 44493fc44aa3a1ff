package EldaTec;

/**
 * The fetch of a SELECT with OFFSET: the op does not skip rows, so the fetch reads from the first
 * row, as many as LIMIT and OFFSET cover together; the rows are skipped on the rows read.
 */
class OffsetMocker extends DefaultMocker {

    public OffsetMocker(PlanContext source) {
        super(source);
    }

    @Override
    protected Statement mockStatement(PlanContext context, SqlStatement original) throws Exception {
        Select select = context.getSelect();
        Select fetch = copy(select);
        fetch.setOffset(null);
        if (select.getLimit() != null) {
            // For example, LIMIT 10 OFFSET 5 fetches 10 + 5 = 15 rows from the start, and the
            // first 5 are then skipped. With no LIMIT, every row is read.
            fetch.setLimit(new ArithmeticExpression(select.getLimit(), "+", select.getOffset()));
        }
        return fetch;
    }
}
