package EldaTec;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row read from a response: the values of a JSON entity by name, without regard to case. The
 * names of nested values join the path with "_" ("version_versionTag"); a "/" in a name reads the
 * same value, as the scripts' internal names write paths. An array of plain values also keeps its
 * items for getCount and getAt.
 */
public class DataRow {
    private final Map<String, String> values = new HashMap<String, String>();
    private final Map<String, List<String>> items = new HashMap<String, List<String>>();

    private static String key(String name) {
        // Lower-cases and turns "/" into "_", so "Version/VersionTag" and "version_versiontag" are
        // one key.
        return name.toLowerCase().replace('/', '_');
    }

    public String get(String name) {
        return values.get(key(name));
    }

    public void set(String name, String value) {
        values.put(key(name), value);
        // A plain value replaces any array kept under the name, so getCount then gives one.
        items.remove(key(name));
    }

    /** How many values the name holds: the items of an array, else one when it has a value. */
    public int getCount(String name) {
        return list(name).size();
    }

    public String getAt(String name, int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getCount minus one.
        return list(name).get(index);
    }

    /** Sets an array of plain values: text is what get returns, items what getAt returns. */
    void setItems(String name, String text, List<String> list) {
        values.put(key(name), text);
        items.put(key(name), list);
    }

    private List<String> list(String name) {
        List<String> list = items.get(key(name));
        if (list != null)
            return list;
        String value = get(name);
        // A name with no value counts as zero items, not as one null item.
        return value == null ? Collections.<String>emptyList() : Collections.singletonList(value);
    }
}
