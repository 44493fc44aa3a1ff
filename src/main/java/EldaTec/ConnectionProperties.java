package EldaTec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * A connection's JDBC properties together with an ordered list of column descriptors (a table's or
 * a request's columns), looked up by name without regard to case.
 */
public class ConnectionProperties extends Properties {
    private final List<ColumnDescriptor> descriptors = new ArrayList<>();
    private final Map<String, ColumnDescriptor> byName = new HashMap<>();

    /** Appends a descriptor; refresh makes it findable by name. */
    public void add(ColumnDescriptor descriptor) {
        descriptors.add(descriptor);
    }

    /** Rebuilds the name index; the first of two same names wins. */
    public void refresh() {
        byName.clear();
        for (ColumnDescriptor descriptor : descriptors) {
            // Keys are lower-cased so lookups ignore case; every descriptor must have a non-null
            // name.
            byName.putIfAbsent(descriptor.getName().toLowerCase(), descriptor);
        }
    }

    public ColumnDescriptor getDescriptor(String name) {
        // Descriptors added since the last refresh are not found here.
        return byName.get(name.toLowerCase());
    }

    public int count() {
        return descriptors.size();
    }

    public List<ColumnDescriptor> getColumns() {
        // The live list is returned, so changes to it also need refresh before lookup sees them.
        return descriptors;
    }

    public List<ColumnDescriptor> getDescriptors() {
        return getColumns();
    }
}
