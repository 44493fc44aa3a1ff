package EldaTec;

/**
 * An object that can return a list of items.
 */
public interface ItemProvider {

    /**
     * Returns the list of items.
     */
    public ColumnDescriptor[] getItems();

}
