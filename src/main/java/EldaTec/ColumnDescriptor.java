package EldaTec;

import java.sql.Types;
import java.util.Map;
import java.util.TreeMap;

/**
 * Describes one column of a table or result: its 0-based place in a row, where it comes from, its
 * names, java.sql.Types type and sizes, its flags, and the attributes its schema script gives it
 * (such as {@code other:dimension} or {@code info:default}), read by name without regard to case.
 */
public class ColumnDescriptor {
    private final int ordinal;
    private final String catalog;
    private final String schema;
    private final String table;
    private final String typeName;
    private final String name;
    private final String alias;
    private final int type;
    private final int columnSize;
    private final int precision;
    private final int scale;
    private final boolean key;
    private final boolean readOnly;
    private final boolean autoIncrement;
    private final boolean nullable;
    private final boolean searchable;
    private final boolean caseSensitive;
    private final boolean currency;
    private final Object defaultValue;
    private final Object description;
    /**
     * Lookups ignore case: "OTHER:Dimension" and "other:dimension" are the same key, and the later
     * put wins.
     */
    private final Map<String, String> attributes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * @param typeName the type's name as the source calls it; empty for the name of the java.sql.Types type
     * @param alias the label a result shows
     * @param attributes a Map of the script's attribute names to values, or null
     */
    public ColumnDescriptor(int ordinal, String catalog, String schema, String table, String typeName, String name, String alias,
            int type, int columnSize, int precision, int scale, boolean key, boolean readOnly, boolean autoIncrement,
            boolean nullable, boolean searchable, boolean caseSensitive, boolean currency, Object defaultValue,
            Object description, Object attributes) {
        this.ordinal = ordinal;
        this.catalog = catalog;
        this.schema = schema;
        this.table = table;
        this.typeName = typeName;
        this.name = name;
        this.alias = alias;
        this.type = type;
        this.columnSize = columnSize;
        this.precision = precision;
        this.scale = scale;
        this.key = key;
        this.readOnly = readOnly;
        this.autoIncrement = autoIncrement;
        this.nullable = nullable;
        this.searchable = searchable;
        this.caseSensitive = caseSensitive;
        this.currency = currency;
        this.defaultValue = defaultValue;
        this.description = description;
        // A null argument leaves the map empty; anything else must be a Map for the cast to
        // succeed.
        if (attributes != null) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) attributes).entrySet()) {
                // Keys and values are stored as strings, so Boolean.TRUE is stored as "true". A
                // null value stays null, so getAttribute cannot tell it from a missing attribute.
                this.attributes.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
    }

    /** A nullable VARCHAR column known only by name. */
    public ColumnDescriptor(String name, String alias) {
        // The empty type name makes getTypeName report VARCHAR's name. The column is nullable and
        // searchable, and every other flag is false.
        this(0, null, null, null, "", name, alias, Types.VARCHAR, DataType.VARCHAR.getSize(), 0, 0, false, false, false, true, true, false, false, null, null, null);
    }

    /** This column at another place in a row and under another label. */
    public ColumnDescriptor copy(int ordinal, String alias) {
        // The constructor copies these attributes into a new map, so the copy does not share this
        // column's map.
        return new ColumnDescriptor(ordinal, catalog, schema, table, typeName, name, alias, type, columnSize, precision, scale, key,
            readOnly, autoIncrement, nullable, searchable, caseSensitive, currency, defaultValue, description, attributes);
    }

    public int getOrdinal() {
        return ordinal;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getSchema() {
        return schema;
    }

    public String getTable() {
        return table;
    }

    public String getTypeName() {
        // A null or empty type name falls back to the DataType name for the java.sql.Types code.
        return typeName == null || typeName.isEmpty() ? DataType.fromSqlType(type).name() : typeName;
    }

    public String getName() {
        return name;
    }

    /**
     * Same as getName; the alias is not used.
     */
    public String getColumnName() {
        return getName();
    }

    public String getAlias() {
        return alias;
    }

    public int getType() {
        return type;
    }

    public int getColumnSize() {
        return columnSize;
    }

    public int getPrecision() {
        return precision;
    }

    public int getScale() {
        return scale;
    }

    public boolean isKey() {
        return key;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isAutoIncrement() {
        return autoIncrement;
    }

    public boolean isNullable() {
        return nullable;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public boolean isCurrency() {
        return currency;
    }

    /** A script attribute such as {@code other:dimension}; null when the column has none. */
    public String getAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * Same as getAttribute, so it also ignores case.
     */
    public String getProperty(String name) {
        return getAttribute(name);
    }
}
