package EldaTec;

/**
 * The join from a table node to the next one: its type, the joined table and the ON condition.
 * For an equi-join of two columns ({@code ON a.x = b.y}) the two columns are kept as well.
 */
public class JoinClause {
    private final JoinType type;
    private final TableNode table;
    private final Expression condition;
    private final Column leftColumn;
    private final Column rightColumn;

    public JoinClause(JoinType type, TableNode table, Expression condition, Column leftColumn, Column rightColumn) {
        this.type = type;
        this.table = table;
        this.condition = condition;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
    }

    public JoinType getType() {
        return type;
    }

    public TableNode getTable() {
        return table;
    }

    public Expression getCondition() {
        return condition;
    }

    public Column getLeftColumn() {
        return leftColumn;
    }

    public Column getRightColumn() {
        return rightColumn;
    }
}
