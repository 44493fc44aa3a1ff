package EldaTec;

/**
 * The name of a table, procedure or column, with its qualifiers: catalog and schema for a table, the
 * table (itself an ObjectName) for a column. A derived table's name carries its statement.
 */
public class ObjectName implements Cloneable {
    private String catalog;
    private String schema;
    private String name;
    private String alias;
    private String displayName;
    private ObjectName table;
    private Statement statement;
    private ObjectKind kind;
    private Object attributes;
    private Link link;

    public static ObjectName create(String catalog, String schema, String name) {
        return builder(catalog, schema, name).build();
    }

    public static Builder builder(String catalog, String schema, String name) {
        return new Builder(catalog, schema, name);
    }

    /** A builder for the name of a derived table defined by {@code statement}. */
    public static Builder builderFrom(TempTableDef statement) {
        // A derived table's name has no catalog or schema, and since it carries its statement,
        // isQualifiable is false for it.
        return builder(null, null, statement.getName()).statement(statement);
    }

    public String getCatalog() {
        return catalog;
    }

    public String getSchema() {
        return schema;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    /** The name as written by the user, when it differs from the name. */
    public String getDisplayName() {
        // This falls back to the name, so it is null only when the name is.
        return displayName != null ? displayName : name;
    }

    /** For a column, the table that qualifies it, else null. */
    public ObjectName getTable() {
        return table;
    }

    public Statement getStatement() {
        return statement;
    }

    public ObjectKind getKind() {
        return kind;
    }

    public Object getAttributes() {
        return attributes;
    }

    /** The link to a related object this name follows, or null. */
    public Link getLink() {
        return link;
    }

    /** Derived tables and functions never take a default schema. */
    public boolean isQualifiable() {
        return statement == null && kind != ObjectKind.FUNCTION;
    }

    @Override
    public Object clone() {
        try {
            // The copy is shallow: table, statement, attributes and link are shared with the
            // original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        // Alias and display name are left out. A column with schema s, table t and name c prints
        // as s.t.c, because its table prints first.
        return (catalog != null ? catalog + "." : "") + (schema != null ? schema + "." : "") + (table != null ? table + "." : "") + name;
    }

    /**
     * Builds an ObjectName part by part.
     */
    public static class Builder {
        /**
         * Every setter writes into this one instance. Since build hands out clones, a later setter
         * call does not change a name that was already built.
         */
        private final ObjectName result = new ObjectName();

        Builder(String catalog, String schema, String name) {
            result.catalog = catalog;
            result.schema = schema;
            result.name = name;
        }

        public Builder alias(String alias) {
            result.alias = alias;
            return this;
        }

        public Builder displayName(String displayName) {
            result.displayName = displayName;
            return this;
        }

        public Builder table(ObjectName table) {
            result.table = table;
            return this;
        }

        public Builder statement(Statement statement) {
            result.statement = statement;
            return this;
        }

        public Builder kind(ObjectKind kind) {
            result.kind = kind;
            return this;
        }

        public Builder attributes(Object attributes) {
            result.attributes = attributes;
            return this;
        }

        public Builder link(Link link) {
            result.link = link;
            return this;
        }

        /** Nothing reads where a name was found, so the builder keeps no location. */
        public Builder location(Location location) {
            return this;
        }

        public ObjectName build() {
            // Each call gives a new copy, so one builder can make several names, each fixed at the
            // time it was built.
            return (ObjectName) result.clone();
        }
    }
}
