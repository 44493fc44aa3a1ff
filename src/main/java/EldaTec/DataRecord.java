package EldaTec;

/**
 * One record of a FieldRegistry: values by column name.
 */
public interface DataRecord {
    /**
     * The names that getValue answers for.
     */
    public String[] getColumnNames();

    /** The value of the column, or null when the record has none. */
    public String getValue(String column);
}
