package EldaTec;

/**
 * The fetch of a SELECT whose list has items that are not columns of the table (expressions,
 * CASE, subselects): the columns those items and the other clauses use; the items are computed
 * on the rows.
 */
class SelectListItemMocker extends DefaultMocker {

    public SelectListItemMocker(PlanContext source) {
        super(source);
    }

    @Override
    protected Statement mockStatement(PlanContext context, SqlStatement original) throws Exception {
        // The copy keeps the clauses of the SELECT. Only its list is swapped for the columns that
        // the computed items and the other clauses read.
        Select fetch = copy(context.getSelect());
        fetch.setColumns(leaves(context, context.getSelect()));
        return fetch;
    }
}
