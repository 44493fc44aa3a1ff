package EldaTec;

/**
 * A name's link to a related object: the field it follows (itself a name that may link on), the
 * expressions that select the related rows, how the two are joined, a modifier and an alias.
 */
class Link {
    private final JoinType joinType;
    private final ObjectName field;
    private final ValueExpression fieldList;
    private final Object modifier;
    private final String alias;

    public Link(JoinType joinType, ObjectName field, ValueExpression fieldList, Object modifier, String alias) {
        this.joinType = joinType;
        this.field = field;
        this.fieldList = fieldList;
        this.modifier = modifier;
        this.alias = alias;
    }

    public JoinType getJoinType() {
        return joinType;
    }

    public ObjectName getField() {
        return field;
    }

    public ValueExpression getFieldList() {
        return fieldList;
    }

    public Object getModifier() {
        return modifier;
    }

    public String getAlias() {
        return alias;
    }
}
