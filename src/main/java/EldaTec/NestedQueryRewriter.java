package EldaTec;

/**
 * The fetch of a SELECT whose LIMIT follows a WHERE or ORDER BY the op may not run whole: the
 * query is nested, its inner part (without LIMIT) fetched and the LIMIT applied to the rows.
 */
class NestedQueryRewriter extends DefaultMocker {

    public NestedQueryRewriter(PlanContext source) {
        super(source);
    }

    @Override
    protected Statement mockStatement(PlanContext context, SqlStatement original) throws Exception {
        Select fetch = copy(context.getSelect());
        // Only LIMIT is dropped. WHERE and ORDER BY stay in the inner fetch, and the LIMIT is
        // applied afterwards to the rows it returns.
        fetch.setLimit(null);
        return fetch;
    }
}
