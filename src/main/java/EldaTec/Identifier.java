package EldaTec;

/**
 * A reference to a column by name, optionally qualified by its table ({@code a.Name}); its value
 * is read from the current row. In a select list its label is the alias; in INSERT, UPDATE and
 * EXEC its expression is the value assigned.
 */
public class Identifier extends Column {
    private final ObjectName objectName;
    private final DataType type;
    private final String label;
    private final Object scope;
    private final int position;

    /**
     * @param objectName the column name; its table, when set, is the qualifier
     * @param type the column's type when known, else null
     * @param label the alias, or null
     * @param scope the table the name was resolved against, or null while unresolved
     * @param position where the name starts in the SQL text
     */
    public Identifier(ObjectName objectName, DataType type, String label, Object scope, int position) {
        super(objectName.getName(), null);
        this.objectName = objectName;
        this.type = type;
        this.label = label;
        this.scope = scope;
        this.position = position;
    }

    public Identifier(String name) {
        this(ObjectName.create(null, null, name), null, null, null, 0);
    }

    public ObjectName getObjectName() {
        return objectName;
    }

    public DataType getType() {
        return type;
    }

    @Override
    public String getLabel() {
        return label != null ? label : getName();
    }

    public Object getScope() {
        return scope;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String getQualifiedName() {
        ObjectName table = objectName.getTable();
        return table == null ? getName() : table.getName() + "." + getName();
    }

    @Override
    public Object evaluate(EvaluationContext ctx, ResultData data) throws Exception {
        return ctx.readColumn(this, data);
    }

    @Override
    public TypeInfo resolveType(EvaluationContext ctx) throws Exception {
        ColumnDescriptor col = ctx.requireColumn(this);
        return new TypeInfo(DataType.fromSqlType(col.getType()), col.getScale());
    }

    @Override
    public boolean isConstant() {
        return false;
    }
}
