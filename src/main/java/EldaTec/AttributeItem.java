package EldaTec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * An item of the script runner: a named set of attributes, each with one or more values. Made
 * over ItemValues, it holds a row's values by field name.
 * The boolean of the getters says whether a name is matched ignoring case.
 */
public class AttributeItem {
    private String name = "";
    private boolean caseSensitive = true;
    private final LinkedHashMap<String, Vector<String>> attrs = new LinkedHashMap<String, Vector<String>>();

    public AttributeItem() {
    }

    public AttributeItem(String name, ItemValues values) {
        this.name = name;
        values.copyTo(this);
    }

    void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    /** The stored name that n matches, or null. */
    private String find(String n, boolean ignoreCase) {
        if (attrs.containsKey(n))
            return n;
        if (ignoreCase || !caseSensitive)
            for (String key : attrs.keySet())
                if (key.equalsIgnoreCase(n))
                    return key;
        return null;
    }

    /** The first value of the attribute, or null. */
    public String getAttr(String n, boolean ignoreCase) throws QueryException {
        String key = find(n, ignoreCase);
        return key == null || attrs.get(key).isEmpty() ? null : attrs.get(key).get(0);
    }

    /** The value at the 1-based index. */
    public String getAttrAt(String n, boolean ignoreCase, int index) throws QueryException {
        String key = find(n, ignoreCase);
        if (key == null || index < 1 || index > attrs.get(key).size())
            throw new QueryException("rsb:item", "Invalid index " + index + " for the attribute " + n + " in item " + name);
        return attrs.get(key).get(index - 1);
    }

    public int countAttr(String n, boolean ignoreCase) throws QueryException {
        String key = find(n, ignoreCase);
        return key == null ? 0 : attrs.get(key).size();
    }

    /** A copy of the values, or null when the item has no such attribute. */
    public Vector getAttrValues(String n, boolean ignoreCase) {
        String key = find(n, ignoreCase);
        return key == null ? null : new Vector<String>(attrs.get(key));
    }

    public void setAttrValues(String n, Vector vals) {
        Vector<String> copy = new Vector<String>();
        for (Object v : vals)
            copy.add(v == null ? null : v.toString());
        attrs.put(n, copy);
    }

    /** Sets a single value, replacing the others. */
    public void setAttr(String n, String val) throws QueryException {
        setAttrQuietly(n, val);
    }

    public void setAttrQuietly(String n, String val) {
        Vector<String> v = new Vector<String>();
        v.add(val);
        attrs.put(n, v);
    }

    public boolean trySetAttr(String n, String val) {
        try {
            setAttr(n, val);
            return true;
        } catch (QueryException e) {
            return false;
        }
    }

    /** Appends text to the attribute's last value (its first value when it has none). */
    public void appendAttr(String n, String val) throws QueryException {
        Vector<String> v = attrs.get(n);
        if (v == null || v.isEmpty())
            setAttr(n, val);
        else
            v.set(v.size() - 1, v.get(v.size() - 1) + val);
    }

    public void addAttrValue(String n, String val) {
        if (!attrs.containsKey(n))
            attrs.put(n, new Vector<String>());
        attrs.get(n).add(val);
    }

    public void removeAttrValue(String n, String val) {
        Vector<String> v = attrs.get(n);
        if (v != null)
            v.remove(val);
    }

    public void clearAttr(String n) throws QueryException {
        attrs.remove(n);
    }

    /** The names of the attributes that start with the prefix. */
    public Vector findAttrs(String prefix, boolean ignoreCase) {
        Vector<String> names = new Vector<String>();
        for (String key : attrs.keySet())
            if (StringUtil.startsWith(key, prefix, ignoreCase || !caseSensitive))
                names.add(key);
        return names;
    }

    /** No item of this driver is given attribute types. */
    public String getAttrType(String n) {
        return null;
    }

    /** Each attribute's first value by name. */
    public HashMap getAttrMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, Vector<String>> e : attrs.entrySet())
            map.put(e.getKey(), e.getValue().isEmpty() ? null : e.getValue().get(0));
        return map;
    }
}
