package EldaTec;

/**
 * The clause a WhereClause came from.
 */
public enum ClauseType {
    /**
     * The only clause type; addOrCondition uses it.
     */
    Where
}
