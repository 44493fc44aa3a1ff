package EldaTec;

/**
 * The operators of a BinaryExpression. IS and IS_NOT compare with NULL; IN and NOT_IN take a list
 * or a subselect on the right.
 */
public enum ComparisonOperator {
    /**
     * The negated forms are separate constants rather than a flag.
     */
    EQUAL,
    NOT_EQUAL,
    LESS,
    LESS_EQUAL,
    GREATER,
    GREATER_EQUAL,
    LIKE,
    NOT_LIKE,
    IN,
    NOT_IN,
    IS,
    IS_NOT
}
