package EldaTec;

/**
 * The kinds of join; a comma or CROSS JOIN is an INNER join with no condition.
 */
public enum JoinType {
    INNER,
    LEFT,
    RIGHT,
    FULL
}
