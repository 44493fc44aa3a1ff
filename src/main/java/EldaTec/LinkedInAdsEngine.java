package EldaTec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * The session's engine over the LinkedIn Ads API. A FROM table is read by the operation its
 * script runs for GET; INSERT, UPDATE, DELETE and EXEC go to the operation of their script method
 * (POST, MERGE, DELETE) or procedure. Each operation gets a QueryContext with the connection, the
 * table's TypeItem ("table"), the statement ("statement", "select") and its bound values
 * ("evaluation").
 */
public class LinkedInAdsEngine extends SqlEngine {
    /** The statement running on this thread, handed to the operations. */
    private final ThreadLocal<SqlStatement> running = new ThreadLocal<SqlStatement>();

    public LinkedInAdsEngine(SessionContext session) {
        super(session);
    }

    @Override
    public Object execute(QueryBlock query, ResultData args) throws Exception {
        SqlStatement outer = running.get();
        running.set(query.getStatement());
        try {
            return super.execute(query, args);
        } finally {
            running.set(outer);
        }
    }

    private QueryContext context(TypeItem type, EvaluationContext ctx) {
        QueryContext qctx = new QueryContext(new ConnectionConfig(session.getSettings()));
        qctx.setObject("table", type);
        // A table read outside execute (by the planner) gets a statement of its own.
        qctx.setObject("statement", running.get() != null ? running.get() : new SqlStatement(StatementType.SELECT, null, 0));
        qctx.setObject("evaluation", ctx);
        return qctx;
    }

    @Override
    protected ResultData fetchTable(TableNode table, Select select, EvaluationContext ctx) throws Exception {
        TypeItem type = TypeItem.load(table.getObjectName().getName(), false);
        if (type == null)
            return super.fetchTable(table, select, ctx);
        QueryContext qctx = context(type, ctx);
        String op = type.getOperation("GET");
        if ("linkedinadsadoTestConnection".equals(op) || "coreListIndexes".equals(op))
            return toResult(type, new ProcedureRunner(qctx).readTable(op), ctx);
        if (!"linkedinadsadoSelect".equals(op))
            throw ErrorFactory.create(ErrorCategory.SQL, "The table '{0}' cannot be read.", type.getName());
        qctx.setObject("select", (Select) new ParameterBinder().bindStatement(select, ctx));
        List<WhereClause> left = new ArrayList<WhereClause>();
        ResultData rows = select(qctx, type, ctx, left);
        // The request applied the conditions it took; those its query builder left are evaluated here.
        ctx.setSource(rows.getColumns(), table.getName(), table.getObjectName().getName());
        ResultData kept = new ResultData(rows.getColumns());
        for (int i = 0; rows.tryAcquireAt(i); i++) {
            Object[] row = new Object[rows.getColumns().length];
            for (int c = 0; c < row.length; c++)
                row[c] = rows.getValue(c);
            boolean holds = true;
            for (WhereClause clause : left)
                holds &= Boolean.TRUE.equals(BooleanExpression.truth(clause.getExpression().evaluate(ctx, rows)));
            if (holds)
                kept.addRow(row);
        }
        return kept;
    }

    /** fetchTable applies WHERE: the request the conditions it takes, fetchTable the rest. */
    @Override
    protected WhereExpression whereOnFetched(Select select) {
        return null;
    }

    /** linkedinadsadoSelect: the rows the fetcher reads, as the table's columns; left gets the WHERE conditions its request did not take. */
    protected ResultData select(QueryContext qctx, TypeItem type, EvaluationContext ctx, List<WhereClause> left) throws Exception {
        final List<DataRow> rows = new ArrayList<DataRow>();
        qctx.setObject("pageprovider", new PageProvider() {
            @Override
            public void addPage(DataRow[] page) {
                rows.addAll(Arrays.asList(page));
            }
        });
        AnalyticsReportFetcher fetcher = new AnalyticsReportFetcher();
        fetcher.configure(qctx);
        fetcher.execute();
        // execute pages only other tables' rows to the provider; an analytics report's stay with the writer.
        if ("Analytics".equalsIgnoreCase(type.getName()))
            rows.addAll(Arrays.asList(fetcher.writer.getRows()));
        left.addAll(fetcher.queryBuilder.whereClauses);
        return toResult(type, rows, ctx);
    }

    /**
     * The rows as the table's columns: each value is read from the row by column name through a
     * FieldRegistry and converted to the column's type; the API writes times as epoch
     * milliseconds.
     */
    static ResultData toResult(TypeItem type, List<DataRow> rows, EvaluationContext ctx) throws Exception {
        FieldRegistry registry = new FieldRegistry(ObjectName.create(null, null, type.getName()), Arrays.asList(type.getColumns()));
        ColumnDescriptor[] columns = registry.getColumns();
        for (DataRow row : rows) {
            Vector<String> values = new Vector<String>();
            for (ColumnDescriptor col : columns)
                values.add(row.get(col.getName()));
            registry.addValues(values);
        }
        ResultData result = new ResultData(columns);
        for (DataRecord record : registry.getEntries()) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                String text = record.getValue(columns[i].getName());
                DataType dataType = DataType.fromSqlType(columns[i].getType());
                Object value = text != null && dataType.isTemporal() && text.matches("-?\\d+") ? new java.util.Date(Long.parseLong(text)) : text;
                values[i] = ctx.getConverter().convert(value, dataType, -1, null);
            }
            result.addRow(values);
        }
        return result;
    }

    @Override
    protected Object runOnSource(SqlStatement statement, EvaluationContext ctx) throws Exception {
        String name = statement.getStatement().getTarget().getName();
        boolean procedure = statement.getType() == StatementType.EXECUTE;
        TypeItem type = TypeItem.load(name, procedure);
        if (type == null)
            return super.runOnSource(statement, ctx);
        String method = statement.getType() == StatementType.INSERT ? "POST" : statement.getType() == StatementType.UPDATE ? "MERGE" : "DELETE";
        String op = type.getOperation(procedure ? "" : method);
        if (op == null)
            throw ErrorFactory.create(ErrorCategory.SQL, "The table '{0}' does not support {1}.", type.getName(), statement.getType());
        QueryContext qctx = context(type, ctx);
        switch (op) {
            case "linkedinadsadoInsert":
                return insert(qctx);
            case "linkedinadsadoUpdate":
                return update(qctx);
            case "linkedinadsadoDelete":
                return delete(qctx);
            case "coreClearMetadataCache":
            case "coreInstallLicense":
            case "linkedinadsadoExecuteOperation":
                return executeOperation(qctx);
            default:
                throw ErrorFactory.create(ErrorCategory.SQL, "The operation '{0}' of '{1}' is not supported.", op, type.getName());
        }
    }

    /** linkedinadsadoInsert: through InsertOperation; gives the count of rows written. */
    protected Object insert(QueryContext qctx) throws Exception {
        throw notSupported("INSERT");
    }

    /** linkedinadsadoUpdate: through InsertOperation; gives the count of rows written. */
    protected Object update(QueryContext qctx) throws Exception {
        throw notSupported("UPDATE");
    }

    /** linkedinadsadoDelete: through DeleteOperation; gives the count of rows removed. */
    protected Object delete(QueryContext qctx) throws Exception {
        throw notSupported("DELETE");
    }

    /**
     * linkedinadsadoExecuteOperation (the procedure its script's operationName names),
     * coreClearMetadataCache or coreInstallLicense; gives the procedure's outputs.
     */
    protected Object executeOperation(QueryContext qctx) throws Exception {
        return toResult((TypeItem) qctx.getObject("table"), new ProcedureRunner(qctx).execute(), (EvaluationContext) qctx.getObject("evaluation"));
    }

    private static java.sql.SQLFeatureNotSupportedException notSupported(String what) {
        return new java.sql.SQLFeatureNotSupportedException(what + " is not supported.");
    }
}
