package EldaTec;

/**
 * The select-list item that stands for every column of one object (table or derived table).
 */
public class ObjectColumn extends WildcardColumn {
    /**
     * object names the table or derived table whose columns this item stands for.
     */
    public ObjectColumn(ObjectName object) {
        super(object);
    }
}
