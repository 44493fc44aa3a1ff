package EldaTec;

/**
 * The fetch of a SELECT with HAVING but no GROUP BY: the whole table is one group, so the fetch
 * is a grouping's.
 */
class HavingMocker extends GroupingMocker {

    public HavingMocker(PlanContext source) {
        super(source);
    }
}
