package EldaTec;

/**
 * What merging propagated values needs: the rule that says when two values are equal (5 and
 * '5' are, as in a comparison).
 */
class MergeContext {
    private final EvaluationContext.Comparer comparer;

    public MergeContext(EvaluationContext.Comparer comparer) {
        this.comparer = comparer;
    }

    /**
     * Two values count as the same only when the comparer answers TRUE; a null or FALSE answer
     * means different.
     */
    boolean same(Object a, Object b) throws Exception {
        return Boolean.TRUE.equals(comparer.compare(a, b, ComparisonOperator.EQUAL));
    }
}
