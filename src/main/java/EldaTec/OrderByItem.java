package EldaTec;

/**
 * One ORDER BY item: an expression, a select-list label or a 1-based select-list position.
 */
public class OrderByItem {
    /**
     * As the class describes, this may be a 1-based select-list position: ORDER BY 2 sorts by the
     * second item.
     */
    private final Expression expression;
    private final SortDirection direction;

    public OrderByItem(Expression expression, SortDirection direction) {
        this.expression = expression;
        this.direction = direction;
    }

    public Expression getExpression() {
        return expression;
    }

    public SortDirection getDirection() {
        return direction;
    }
}
