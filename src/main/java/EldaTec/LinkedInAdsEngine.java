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
    public Object execute(QueryBlock query, ResultData rows) throws Exception {
        // A nested execute on this thread, such as the SELECT DeleteOperation runs through this
        // engine, gets its own statement and puts the outer one back in finally.
        SqlStatement outer = running.get();
        running.set(query.getStatement());
        try {
            return super.execute(query, rows);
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
        // False looks the name up as a table. With no type, the base engine reads it.
        TypeItem type = TypeItem.load(table.getObjectName().getName(), false);
        if (type == null)
            return super.fetchTable(table, select, ctx);
        QueryContext qctx = context(type, ctx);
        String op = type.getOperation("GET");
        List<WhereClause> left = new ArrayList<WhereClause>();
        ResultData rows;
        if ("linkedinadsadoTestConnection".equals(op) || "coreListIndexes".equals(op)) {
            // The driver makes these rows itself, so they take the whole WHERE.
            rows = toResult(type, new ProcedureRunner(qctx).readTable(op), ctx);
            // Because the request takes none of the WHERE, the whole of it is evaluated here.
            if (select.getWhere() != null)
                left.add(new WhereClause(select.getWhere(), ClauseType.Where));
        } else if (!"linkedinadsadoSelect".equals(op)) {
            throw ErrorFactory.create(ErrorCategory.SQL, "The table '{0}' cannot be read.", type.getName());
        } else {
            // Parameters are replaced by their bound values before the fetcher builds the request
            // from the SELECT.
            qctx.setObject("select", (Select) new ParameterBinder().bindStatement(select, ctx));
            rows = select(qctx, type, ctx, left);
        }
        // The request applied the conditions it took; those left are evaluated here.
        ctx.setSource(rows.getColumns(), table.getName(), table.getObjectName().getName());
        ResultData kept = new ResultData(rows.getColumns());
        // A row stays only when every left condition is TRUE; FALSE and NULL both drop it, and
        // with no left conditions every row stays. The values are copied out before the conditions
        // are evaluated against the same acquired row.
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

    /** fetchTable applies WHERE: the request the conditions it takes, fetchTable the rest (all of it on a system table's rows). */
    @Override
    protected WhereExpression whereOnFetched(Select select) {
        // Null, so no WHERE is applied a second time to the rows fetchTable already kept.
        return null;
    }

    /**
     * AdsQueryBuilder sends column = value and column IN (values) on a column the script marks
     * filterable; it leaves the other terms to the driver.
     */
    @Override
    protected boolean takesFilter(TableNode table, Expression term) throws Exception {
        TypeItem type = TypeItem.load(table.getObjectName().getName(), false);
        if (type == null || !(term instanceof BinaryExpression) || !(((BinaryExpression) term).getLeft() instanceof Identifier))
            return false;
        BinaryExpression comparison = (BinaryExpression) term;
        ColumnDescriptor column = type.findColumn(((Identifier) comparison.getLeft()).getName());
        // A column without other:filterable counts as not filterable. Terms with another operator,
        // or with a right side that is not constant, stay with the driver.
        return column != null && StringUtil.toBoolean(column.getAttribute("other:filterable"), false) && comparison.getRight().isConstant()
                && (comparison.getOperator() == ComparisonOperator.EQUAL || comparison.getOperator() == ComparisonOperator.IN);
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
        // These are read after execute, so they hold only the conditions the request did not take.
        left.addAll(fetcher.queryBuilder.whereClauses);
        return toResult(type, rows, ctx);
    }

    /**
     * The rows as the table's columns: each value is read from the row by column name through a
     * FieldRegistry and converted to the column's type; the API writes times as epoch
     * milliseconds.
     */
    static ResultData toResult(TypeItem type, List<DataRow> rows, EvaluationContext ctx) throws Exception {
        // The registry lines each row up with the table's columns in column order.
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
                // Only all-digit text on a temporal column is read as epoch milliseconds, so
                // "1700000000000" becomes that instant as a Date. Other text, such as a formatted
                // time, goes to the converter as it is. Digits beyond long's range make parseLong
                // throw.
                Object value = text != null && dataType.isTemporal() && text.matches("-?\\d+") ? new java.util.Date(Long.parseLong(text)) : text;
                // A precision of -1 and no format are passed, so the conversion follows only the
                // column's type.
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
        // EXEC names a procedure, so the lookup uses the procedure flag. A name with no type goes
        // to the base engine.
        TypeItem type = TypeItem.load(name, procedure);
        if (type == null)
            return super.runOnSource(statement, ctx);
        // For EXEC the method is not used; the procedure's operation is looked up under "".
        String method = statement.getType() == StatementType.INSERT ? "POST" : statement.getType() == StatementType.UPDATE ? "MERGE" : "DELETE";
        String op = type.getOperation(procedure ? "" : method);
        // The schema's table row says whether the table takes the write (other:isInsertable, isUpdateable, isDeletable).
        String allowed = procedure ? null : type.getAttribute("other:is" + (method.equals("POST") ? "Insertable" : method.equals("MERGE") ? "Updateable" : "Deletable"));
        // A missing is-attribute allows the write. A procedure skips the check, so it fails only
        // when it has no operation.
        if (op == null || !StringUtil.toBoolean(allowed, true))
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

    /**
     * linkedinadsadoInsert: InsertOperation collects the values, which must give every required
     * column; they are sent as the new entity's JSON. Gives the row written: the id the API
     * assigned, under the table's key column.
     */
    protected Object insert(QueryContext qctx) throws Exception {
        TypeItem type = (TypeItem) qctx.getObject("table");
        InsertOperation op = new InsertOperation();
        op.setup(qctx);
        op.checkRequiredColumns(((SqlStatement) qctx.getObject("statement")).getStatement().getColumns(), RestFetcher.columnsOf(type));
        List<DataRow> rows = send(qctx, op.queryBuilder, StatementType.INSERT, ((AdsQueryBuilder) op.queryBuilder).buildJsonBody());
        ResultData written = new ResultData(new ColumnDescriptor[] { type.findColumn(op.findKeyColumn(qctx, type.getName())) });
        // An answer with no rows gives a null key.
        written.addRow(new Object[] { rows.isEmpty() ? null : rows.get(0).get("id") });
        return written;
    }

    /**
     * linkedinadsadoUpdate: the row the WHERE names by its keys takes the updateable values
     * InsertOperation collects, sent as a partial update. Gives the count of rows written.
     */
    protected Object update(QueryContext qctx) throws Exception {
        TypeItem type = (TypeItem) qctx.getObject("table");
        InsertOperation op = new InsertOperation();
        op.setup(qctx);
        ColumnDescriptor[] keys = OperationBase.keyColumns(type);
        if (!OperationBase.namesKeys(op.queryBuilder.source.getWhere(), keys)) {
            List<String> names = new ArrayList<String>();
            for (ColumnDescriptor key : keys)
                names.add(key.getName());
            // With key columns id and account, the message reads "by id = value, account = value,
            // joined by AND".
            throw ErrorFactory.create(ErrorCategory.SQL, "An UPDATE of '{0}' must name its row in WHERE by {1} = value, joined by AND.", type.getName(), String.join(" = value, ", names));
        }
        send(qctx, op.queryBuilder, StatementType.UPDATE, ((AdsQueryBuilder) op.queryBuilder).buildJsonBody());
        // The count is 1 whatever the answer holds.
        return 1;
    }

    /**
     * linkedinadsadoDelete: a WHERE that names the row by its keys deletes it with one request;
     * with any other WHERE, DeleteOperation finds the rows' keys with a SELECT and deletes each by
     * its keys. Gives the count of rows removed.
     */
    protected Object delete(QueryContext qctx) throws Exception {
        TypeItem type = (TypeItem) qctx.getObject("table");
        TempTableDef statement = new ParameterBinder().bindStatement(((SqlStatement) qctx.getObject("statement")).getStatement(), (EvaluationContext) qctx.getObject("evaluation"));
        // DeleteOperation knows its target as the statement's FROM table.
        statement.setTable(new TableNode(statement.getTarget(), null, null));
        DeleteOperation op = new DeleteOperation();
        op.init(new ExecutionContext(statement, type, (ConnectionConfig) qctx.getAttribute("connection")),
                new OperationBase.Services().add(Resolver.class, new Resolver()).add(StatementExecutor.class, this));
        op.prepare();
        // When active is set, DeleteOperation deletes the rows found by its own SELECT, one by
        // one, and gives the count. Otherwise the WHERE named the row by its keys, and one request
        // is sent.
        if (op.active)
            return op.execute();
        AdsQueryBuilder query = new AdsQueryBuilder();
        query.init(statement, RestFetcher.columnsOf(type), type.getName(), StatementType.DELETE);
        send(qctx, query, StatementType.DELETE, null);
        // One request removes one row, so the count is always 1.
        return 1;
    }

    /**
     * Sends a write. The builder, its values collected (the body is built from them first), takes
     * the WHERE's keys and fills the write URL with them; an UPDATE goes as a Rest.li partial
     * update. A 201 or 204 answer gives one row, with the id the API assigned.
     */
    private static List<DataRow> send(QueryContext qctx, BaseQuery query, StatementType kind, String body) throws Exception {
        TypeItem type = (TypeItem) qctx.getObject("table");
        // The path is read only after prepareQuery has filled it.
        query.prepareQuery();
        FilterHelper.requireCriteria(new String[] { query.getPath() });
        RestFetcher.PropertyBag request = new RestFetcher.PropertyBag(type, (ConnectionConfig) qctx.getAttribute("connection"));
        request.set("transform:tablename", type.getName());
        request.set("url", "https://api.linkedin.com" + query.getPath());
        // INSERT and UPDATE are both sent as POST. Only restlimethod PARTIAL_UPDATE marks the
        // UPDATE, and it is null for the other kinds.
        request.set("requesttype", kind == StatementType.DELETE ? "DELETE" : "POST");
        request.set("restlimethod", kind == StatementType.UPDATE ? "PARTIAL_UPDATE" : null);
        request.set("body", body);
        request.set("callingoperation", kind.name().toLowerCase());
        new LinkedInPagedRequest().execute(qctx, request);
        return request.getRows();
    }

    /**
     * linkedinadsadoExecuteOperation (the procedure its script's operationName names),
     * coreClearMetadataCache or coreInstallLicense; gives the procedure's outputs.
     */
    protected Object executeOperation(QueryContext qctx) throws Exception {
        return toResult((TypeItem) qctx.getObject("table"), new ProcedureRunner(qctx).execute(), (EvaluationContext) qctx.getObject("evaluation"));
    }
}
