package EldaTec;

import java.util.HashMap;
import java.util.Vector;

/**
 * The values of one row by field name: a map of names to indexes into the row's values.
 */
public class ItemValues {
    private final boolean caseSensitive;
    private final HashMap indexes;
    private final Vector values;

    /**
     * @param caseSensitive false when indexes holds lower-case names and lookups ignore case
     * @param types field types; the one caller gives none, so they are not read
     */
    public ItemValues(boolean caseSensitive, HashMap indexes, Vector values, Object types) {
        this.caseSensitive = caseSensitive;
        this.indexes = indexes == null ? new HashMap() : indexes;
        this.values = values;
    }

    /** Copies each field's value, when the row has one, into the item. */
    void copyTo(AttributeItem item) {
        for (Object name : indexes.keySet()) {
            int index = (Integer) indexes.get(name);
            if (index < values.size() && values.get(index) != null)
                item.setAttrQuietly(name.toString(), values.get(index).toString());
        }
        item.setCaseSensitive(caseSensitive);
    }
}
