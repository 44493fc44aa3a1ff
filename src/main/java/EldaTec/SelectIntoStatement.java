package EldaTec;

/**
 * A statement that fills a temporary table: the rows of its table, read into the temp table's
 * columns (SqlWriter writes it as a SELECT).
 */
public class SelectIntoStatement extends TempTableDef {
    private TempTableDef tempTable;

    /**
     * @param context the context of the statement this one is derived from, or null
     */
    public SelectIntoStatement(Object context) {
        // The context is handed straight to TempTableDef.
        super(context);
    }

    /** The table the rows are read from. */
    public void setTable(ObjectName table) {
        // The source table is stored as the statement's target; the table being filled is held
        // apart, in tempTable.
        setTarget(table);
    }

    public TempTableDef getTempTable() {
        return tempTable;
    }

    public void setTempTable(TempTableDef tempTable) {
        this.tempTable = tempTable;
    }
}
