package EldaTec;

/**
 * One table of a FROM clause: a named table or a derived table (a subselect with an alias),
 * followed by the join to the next table, if any.
 */
public class TableNode {
    private final ObjectName objectName;
    /**
     * Kept apart from the subselect itself, so a Builder can replace it while the name stays.
     */
    private final TableNode derivedTable;
    private final JoinClause join;

    /**
     * @param objectName the table's name and alias; for a derived table its statement is the subselect
     * @param derivedTable the FROM tree of the subselect of a derived table, else null
     */
    public TableNode(ObjectName objectName, TableNode derivedTable, JoinClause join) {
        this.objectName = objectName;
        this.derivedTable = derivedTable;
        this.join = join;
    }

    public ObjectName getObjectName() {
        return objectName;
    }

    /** The name the statement refers to the table by: its alias, else its name. */
    public String getName() {
        // For FROM orders o this is "o". For FROM orders it is "orders".
        return objectName.getAlias() != null ? objectName.getAlias() : objectName.getName();
    }

    public boolean isDerived() {
        // Whether a table is derived depends on the name holding a statement, not on derivedTable
        // being set.
        return objectName.getStatement() != null;
    }

    /** The subselect of a derived table. */
    public Select getQuery() {
        // Null for a named table.
        return (Select) objectName.getStatement();
    }

    public TableNode getDerivedTable() {
        return derivedTable;
    }

    public JoinClause getJoin() {
        return join;
    }

    public static Builder builder(TableNode node) {
        return new Builder(node);
    }

    /**
     * Copies a node with some parts replaced.
     */
    public static class Builder {
        private final ObjectName objectName;
        private TableNode derivedTable;
        private JoinClause join;

        Builder(TableNode node) {
            // The name is always taken from the copied node. Only the derived tree and the join
            // can be replaced.
            this.objectName = node.objectName;
            this.derivedTable = node.derivedTable;
            this.join = node.join;
        }

        public Builder derivedTable(TableNode derivedTable) {
            this.derivedTable = derivedTable;
            return this;
        }

        public Builder join(JoinClause join) {
            this.join = join;
            return this;
        }

        /**
         * A new node. The copied node stays as it was.
         */
        public TableNode build() {
            return new TableNode(objectName, derivedTable, join);
        }
    }
}
