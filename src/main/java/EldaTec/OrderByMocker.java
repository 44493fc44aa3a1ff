package EldaTec;

/**
 * The fetch of a SELECT ordered by something that is not a column of the table (a position, a
 * select-list label, an expression): without ORDER BY, and so without LIMIT and OFFSET, which
 * must follow the order; the sort runs on the rows.
 */
class OrderByMocker extends DefaultMocker {

    public OrderByMocker(PlanContext source) {
        super(source);
    }

    @Override
    protected Statement mockStatement(PlanContext context, SqlStatement original) throws Exception {
        Select select = context.getSelect();
        // Only the table, columns and WHERE are carried into the fetch; ORDER BY, LIMIT and OFFSET
        // are applied to the rows afterwards.
        return fetch(select.getTable(), select.getColumns(), select.getWhere());
    }
}
