package EldaTec;

/**
 * Writes statements the engine builds as SQL text, names in brackets. Values never go into the
 * text: a statement that needs them takes them as parameters.
 */
public class SqlWriter {
    /**
     * Each write appends to this builder, and nothing clears it.
     */
    private final StringBuilder sql = new StringBuilder();

    public static SqlWriter create() {
        return new SqlWriter();
    }

    /**
     * Writes the SELECT of the rows that fill the temp table: its columns from the table, under the
     * temp table's name (so a condition on the table still finds its columns).
     */
    public void write(SelectIntoStatement statement) throws Exception {
        TempTableDef temp = statement.getTempTable();
        sql.append("SELECT ");
        for (int i = 0; i < temp.getColumns().size(); i++)
            sql.append(i > 0 ? ", " : "").append(quote(temp.getColumns().get(i).getName()));
        sql.append(" FROM ").append(writeName(statement.getTarget())).append(" AS ").append(quote(temp.getName()));
    }

    /** A table's name with its catalog and schema when it has them: [catalog].[schema].[name]. */
    public String writeName(ObjectName name) throws Exception {
        StringBuilder text = new StringBuilder();
        // A null or empty catalog or schema is left out: schema dbo and name T give [dbo].[T].
        for (String part : new String[] { name.getCatalog(), name.getSchema() })
            if (!StringUtil.isEmpty(part))
                text.append(quote(part)).append('.');
        return text.append(quote(name.getName())).toString();
    }

    public String toSql() {
        return sql.toString();
    }

    static String quote(String name) {
        // Doubling the closing bracket keeps a name that contains one a single identifier: a]b
        // becomes [a]]b].
        return "[" + name.replace("]", "]]") + "]";
    }
}
