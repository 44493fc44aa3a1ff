package EldaTec;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The values of one row by field name: a map of names to indexes into the row's values, and the
 * type of each field when known.
 */
public class ItemValues {
    private final boolean caseSensitive;
    private final HashMap indexes;
    private final Vector values;
    private final Map types;

    /**
     * @param caseSensitive false when indexes holds lower-case names and lookups ignore case
     * @param types a Map of field names to type names, or null
     */
    public ItemValues(boolean caseSensitive, HashMap indexes, Vector values, Object types) {
        this.caseSensitive = caseSensitive;
        this.indexes = indexes == null ? new HashMap() : indexes;
        this.values = values;
        this.types = types instanceof Map ? (Map) types : new HashMap();
    }

    /** Copies each field's value (when the row has one) and type into the item. */
    void copyTo(AttributeItem item) {
        for (Object name : indexes.keySet()) {
            int index = ((Integer) indexes.get(name)).intValue();
            if (index < values.size() && values.get(index) != null)
                item.setAttrQuietly(name.toString(), values.get(index).toString());
            if (types.get(name) != null)
                item.setAttrType(name.toString(), types.get(name).toString());
        }
        item.setCaseSensitive(caseSensitive);
    }
}
