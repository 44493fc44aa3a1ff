package EldaTec;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Maps each requested field to its index in the result
 * tuple.
 */
public class FieldRegistry {
    /**
     * The name of the object that this registry applies to.
     */
    private ObjectName objectName;

    /**
     * The descriptors of the registered fields.
     */
    private ConnectionProperties properties;

    /**
     * The column names associated with this registry.
     */
    private ArrayList<String> names;

    /**
     * The entities registered to this registry.
     */
    private List<DataRecord> entries;

    /**
     * The map of lowercase field names to indexes.
     */
    private HashMap lowerIndexes;

    /**
     * The map of field indexes.
     */
    private Hashtable<String, Integer> indexes;

    /**
     * Creates a new registry and adds the specified fields.
     */
    public FieldRegistry(ObjectName object, List<ColumnDescriptor> initial) throws QueryException {
        // Name lookups use a Hashtable and null names are not checked, so a null field name fails
        // with an exception here.
        objectName = object;
        indexes = new Hashtable<String, Integer>();
        entries = new ArrayList<DataRecord>();

        if (initial != null) {
            for (ColumnDescriptor cd : initial) {
                addDescriptor(cd);
            }
        }
    }

    /**
     * Returns the current number of registered fields.
     */
    public int size() {
        // The size counts lowercase names, so two names that differ only in case count once.
        return ((lowerIndexes == null) ? 0 : lowerIndexes.size());
    }

    /**
     * Adds a column descriptor to the current list (if not already present).
     *
     * @return Whether or not the field was actually added.
     */
    public boolean addDescriptor(ColumnDescriptor cd) {
        String name = cd.getColumnName();
        String label = name;
        int ndx;

        // The exact name is checked first, then its lowercase form, so a case-insensitive
        // duplicate is rejected and the method returns false.
        if (indexes.containsKey(label)) {
            return false;
        }

        label = label.toLowerCase();

        if (indexes.containsKey(label)) {
            return false;
        }

        // The new index is the current property count, so indexes follow insertion order starting
        // at 0.
        ndx = ((properties == null) ? 0 : properties.count());
        // Both the original and lowercase names map to the same index. For example "Name" maps
        // "Name" and "name" to 0.
        indexes.put(name, ndx);
        indexes.put(label, ndx);

        if (lowerIndexes == null) {
            lowerIndexes = new HashMap();
        }

        if (properties == null) {
            properties = new ConnectionProperties();
        }

        lowerIndexes.put(label, ndx);
        // The descriptor is added after the index is computed, so the count at that point equals
        // the new field's index.
        properties.add(cd);
        properties.refresh();

        return true;
    }

    /**
     * Adds a column to the current list of fields.
     *
     * @return Whether or not a new field was added.
     */
    public boolean addColumn(Column column) {
        String name = column.getName();
        String label = name;
        int ndx;

        if (indexes.containsKey(label)) {
            return false;
        }

        label = name.toLowerCase();

        if (indexes.containsKey(label)) {
            return false;
        }

        // This uses the same dedup and indexing rules as addDescriptor, but with a generated
        // VARCHAR descriptor.
        ndx = ((properties == null) ? 0 : properties.count());
        indexes.put(name, ndx);
        indexes.put(label, ndx);

        if (lowerIndexes == null) {
            lowerIndexes = new HashMap();
        }

        if (properties == null) {
            properties = new ConnectionProperties();
        }

        lowerIndexes.put(label, ndx);
        properties.add(toDescriptor(name));
        properties.refresh();

        return true;
    }

    /**
     * Adds a field name to the current set of fields.
     *
     * @return Whether or not the field was added.
     */
    public boolean addName(String fieldName) {
        int ndx;

        if (indexes.containsKey(fieldName)) {
            return false;
        }

        String label = fieldName.toLowerCase();

        if (indexes.containsKey(label)) {
            return false;
        }

        // This uses the same dedup and indexing rules as addDescriptor, with a generated
        // descriptor for the bare name.
        ndx = (properties == null) ? 0 : properties.count();
        indexes.put(fieldName, ndx);
        indexes.put(label, ndx);

        if (lowerIndexes == null) {
            lowerIndexes = new HashMap();
        }

        if (properties == null) {
            properties = new ConnectionProperties();
        }

        lowerIndexes.put(label, ndx);
        properties.add(toDescriptor(fieldName));
        properties.refresh();

        return true;
    }

    /**
     * Returns the index of a given field name (or -1 if not found).
     */
    public int indexOf(String field) {
        // An exact match is tried first, then the lowercase form; the result is -1 when neither is
        // found.
        if (indexes.containsKey(field)) {
            return indexes.get(field).intValue();
        }

        field = field.toLowerCase();

        if (indexes.containsKey(field)) {
            return indexes.get(field).intValue();
        }

        return -1;
    }

    /**
     * Returns the map of all requested field names.
     */
    public HashMap getLowerIndexes() {
        // This returns the live map, and it is null until a field has been added.
        return lowerIndexes;
    }

    /**
     * Sets the list of column names for the current registry.
     */
    public void setNames(ArrayList<String> newNames) {
        names = newNames;
    }

    /**
     * Returns the list of column names for the current registry.
     */
    public ArrayList<String> getNames() {
        return names;
    }

    /**
     * Returns the remote object being described.
     */
    public ObjectName getObjectName() {
        return objectName;
    }

    /**
     * Returns an array describing all requested columns.
     */
    public ColumnDescriptor[] getColumns() {
        List list = getDescriptors();
        return ((ColumnDescriptor[]) list.toArray(new ColumnDescriptor[list.size()]));
    }

    /**
     * Returns a list describing all requested columns.
     */
    public List<ColumnDescriptor> getDescriptors() {
        List list = new ArrayList();

        // Registered properties take priority. Only when there are none are descriptors built from
        // the first entry's column names.
        if (properties != null) {
            return properties.getColumns();
        }

        if (entries.size() > 0) {
            for (String column : (entries.get(0)).getColumnNames()) {
                list.add(new ColumnDescriptor(column, column));
            }
        }

        return list;
    }

    /**
     * Returns the list of fields produced by this registry.
     */
    public List<DataRecord> getEntries() {
        // This returns a shallow copy, so changing the list does not change the registry.
        List list = new ArrayList();

        for (DataRecord entry : entries) {
            list.add(entry);
        }

        return list;
    }

    /**
     * Returns the number of current registered entries.
     */
    public int entryCount() {
        return ((entries == null) ? 0 : entries.size());
    }

    /**
     * Adds a registered entry.
     */
    public void addEntry(DataRecord entry) {
        entries.add(entry);
    }

    /**
     * Adds a basic element that contains the provided values.
     */
    public void addValues(Vector values) throws Exception {
        // The item shares the live lowercase index map, which is null if no fields were added.
        AttributeItem base = new AttributeItem("",
                new ItemValues(false, lowerIndexes, values, null));
        ItemRecord record = new ItemRecord(base, true);
        addEntry(record);
    }

    /**
     * Removes all currently registered entries.
     */
    public void clearEntries() {
        entries.clear();
    }

    /**
     * Converts the given field to a basic descriptor.
     */
    private ColumnDescriptor toDescriptor(String field) {
        // Every generated column is VARCHAR of length 2000. The ordinal is taken from the current
        // count before the descriptor is added.
        return new ColumnDescriptor(properties.count(), objectName.getCatalog(),
                objectName.getSchema(), objectName.getName(), "", field, field,
                Types.VARCHAR, 2000, 0, 0, false, false, false, true,
                true, false, false, null, null, null);
    }
}
