package EldaTec;

/**
 * The fetch of a grouped SELECT (GROUP BY, or aggregates over the whole table): the rows WHERE
 * keeps, with the columns the statement uses. Grouping, the aggregates, HAVING, ORDER BY and
 * LIMIT run on the rows, so none of them goes to the op.
 */
class GroupingMocker extends DefaultMocker {

    public GroupingMocker(PlanContext source) {
        super(source);
    }

    @Override
    protected Statement mockStatement(PlanContext context, SqlStatement original) throws Exception {
        Select select = context.getSelect();
        return fetch(context.getTable(), leaves(context, select), select.getWhere());
    }
}
