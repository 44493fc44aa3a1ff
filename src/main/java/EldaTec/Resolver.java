package EldaTec;

/**
 * A service of the operations: it resolves a table to its columns, as the statement may name them.
 */
public class Resolver {
    /**
     * @param source the table's script (a TypeItem) when it is known, else null to load it by name
     */
    public ColumnCollection<Column> resolve(OperationBase.Services services, String name, Object source) throws Exception {
        // A source that is not a TypeItem is ignored and the table is loaded by name.
        TypeItem table = source instanceof TypeItem ? (TypeItem) source : TypeItem.load(name, false);
        if (table == null)
            throw ErrorFactory.create(ErrorCategory.SQL, "The table '{0}' does not exist.", name);
        ColumnCollection<Column> columns = new ColumnCollection<Column>();
        // Only the table's columns are used here, not its inputs as in RestFetcher.columnsOf.
        for (ColumnDescriptor col : table.getColumns())
            columns.add(new Identifier(col.getName()));
        return columns;
    }
}
