package EldaTec;

/**
 * For a SELECT with no FROM whose list aggregates: nothing is fetched but the one row with no
 * columns such a SELECT reads, which is then the one group.
 */
class NoTableSelectMocker extends StatementMocker {

    public NoTableSelectMocker(PlanContext source) {
        super(source);
    }

    @Override
    protected Statement mockStatement(PlanContext context, SqlStatement original) throws Exception {
        // This is an empty SELECT, with no table and no columns, standing for the single row the
        // aggregates read.
        return new Select();
    }
}
