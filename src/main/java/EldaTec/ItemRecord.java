package EldaTec;

import java.util.HashMap;

/**
 * A DataRecord over an AttributeItem: its attributes are the record's columns.
 */
public class ItemRecord implements DataRecord {
    private final AttributeItem item;
    private final HashMap snapshot;

    /**
     * @param snapshot true to keep the item's values as they are now, so later changes to the item
     *                 do not show in the record
     */
    public ItemRecord(AttributeItem item, boolean snapshot) {
        this.item = item;
        this.snapshot = snapshot ? item.getAttrMap() : null;
    }

    @Override
    public String[] getColumnNames() {
        return (String[]) (snapshot != null ? snapshot : item.getAttrMap()).keySet().toArray(new String[0]);
    }

    @Override
    public String getValue(String column) {
        if (snapshot == null)
            return item.getAttrValues(column, true) == null ? null : (String) item.getAttrValues(column, true).get(0);
        Object value = snapshot.get(column);
        return value != null ? value.toString() : (String) snapshot.get(column.toLowerCase());
    }
}
