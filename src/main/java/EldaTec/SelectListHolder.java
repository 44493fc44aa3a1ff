package EldaTec;

/**
 * A metadata node that is not a statement but still names the items it selects.
 */
interface SelectListHolder extends MetaDataHelper {

    /**
     * The items this node selects, by name.
     */
    ColumnCollection<ObjectName> getSelectItems();

    /**
     * Replaces the whole list of selected items.
     */
    void setSelectItems(ColumnCollection<ObjectName> items);
}
