package EldaTec;

/**
 * A parsed statement's core: its target (the first table, or the procedure), its columns (select
 * list, assignments or arguments), its WHERE condition and its FROM tree.
 */
public class Statement implements MetaDataHelper {
    private ObjectName target;
    /**
     * Starts as an empty collection rather than null.
     */
    private ColumnCollection<Column> columns = new ColumnCollection<>();
    private WhereExpression where;
    private TableNode table;

    public ObjectName getTarget() {
        return target;
    }

    public void setTarget(ObjectName target) {
        this.target = target;
    }

    public ColumnCollection<Column> getColumns() {
        return columns;
    }

    public void setColumns(ColumnCollection<Column> columns) {
        // Keeps the given collection itself, so later changes to it show here.
        this.columns = columns;
    }

    public WhereExpression getWhere() {
        return where;
    }

    /** Takes a condition (rewriters hand conditions back as value expressions). */
    public void setWhere(ValueExpression where) {
        // The cast fails with ClassCastException for any other expression; null passes and clears
        // the condition.
        this.where = (WhereExpression) where;
    }

    public TableNode getTable() {
        return table;
    }

    public void setTable(TableNode table) {
        this.table = table;
    }
}
