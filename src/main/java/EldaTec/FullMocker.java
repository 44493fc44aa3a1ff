package EldaTec;

/**
 * The fetch of one table of a right or full join: every row of it may be kept, matched or not, so
 * no values from the other tables narrow it; otherwise as JoinMocker.
 */
class FullMocker extends JoinMocker {

    public FullMocker(PlanContext source) {
        super(source);
    }

    @Override
    protected boolean carriesValues() {
        return false;
    }
}
