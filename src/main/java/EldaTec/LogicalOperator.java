package EldaTec;

/**
 * The operators of a LogicalExpression.
 */
public enum LogicalOperator {
    /**
     * OperationBase reads a condition as naming one row only when its terms are joined by And
     * alone.
     */
    And,
    Or
}
