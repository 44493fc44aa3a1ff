package EldaTec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Runs parsed statements for a session. A SELECT reads its rows (no table, a subselect, the rows
 * handed in, or fetchTable), then the engine applies WHERE, the select list, UNION, ORDER BY and
 * LIMIT/OFFSET to them. INSERT, UPDATE, DELETE and EXEC go to runOnSource.
 */
public class SqlEngine implements StatementExecutor, PlanContext.PlannerSource {
    /** The session whose connection the source hooks read from; null when run without one. */
    protected final SessionContext session;
    /**
     * Once set it is never cleared, so prepare, and with it execute and plan, refuse every later
     * statement.
     */
    private boolean closed;

    public SqlEngine(SessionContext session) {
        this.session = session;
    }

    /**
     * @param rows the rows of the statement's FROM table when they were read already (the rows a
     *     planner fetched); null to read them through fetchTable
     * @return a ResultData for SELECT; for the others what runOnSource returns (an update count or
     *     the rows of a procedure)
     */
    @Override
    public Object execute(QueryBlock query, ResultData rows) throws Exception {
        // prepare runs first, so a closed engine fails before any rewriting or logging.
        SqlStatement statement = prepare(query).getStatement();
        EvaluationContext ctx = new EvaluationContext(this, query);
        // Tables are resolved by name alone: catalog and schema are stripped first.
        new SchemaQualifyingRewriter(null, 1).visit(statement.getStatement(), null, VisitContext.create(statement.getStatement()));
        if (session != null) {
            // The session's log also takes what the request layer writes on this thread.
            session.log(1, "Executing query: " + query.getSql());
            // The finally block below detaches the log even when the statement throws.
            session.attachLog(true);
        }
        try {
            if (statement.getType() == StatementType.SELECT) {
                return select((Select) statement.getStatement(), ctx, rows);
            }
            // Any type other than SELECT goes to the source hook.
            return runOnSource(statement, ctx);
        } finally {
            if (session != null) {
                session.attachLog(false);
            }
        }
    }

    /** Parses the query (once) so its parameters can be described before it runs. */
    @Override
    public Prepared prepare(QueryBlock query) throws Exception {
        // This is the only check of closed before a statement runs.
        if (!isReady()) {
            throw ErrorFactory.create(ErrorCategory.SQL, "The connection is closed.");
        }
        return new Prepared(query.getStatement());
    }

    /** Supported when the table's op can run the whole SELECT; else the clause it cannot. */
    @Override
    public Plan plan(QueryBlock query) throws Exception {
        SqlStatement statement = prepare(query).getStatement();
        if (statement.getType() != StatementType.SELECT) {
            // Only a SELECT can be planned; any other statement is reported as not supported.
            return new Plan(false);
        }
        return createPlanner(statement.getStatement()).plan((Select) statement.getStatement(), false);
    }

    @Override
    public Planner createPlanner(MetaDataHelper statement) {
        return new Planner(this, statement);
    }

    @Override
    public boolean isReady() {
        return !closed;
    }

    /** Ends the session: the engine runs nothing more. */
    public void close() {
        closed = true;
    }

    /**
     * The rows of a named FROM table; the statement is passed so the source can apply what it can
     * of it (the engine applies whereOnFetched to the rows again).
     */
    protected ResultData fetchTable(TableNode table, Select select, EvaluationContext ctx) throws Exception {
        // Here no table exists; a source overrides this to read its tables.
        throw ErrorFactory.create(ErrorCategory.SQL, "The table '{0}' does not exist.", table.getObjectName());
    }

    /** The condition the engine applies to the rows of fetchTable: all of WHERE, or null when the source applies it. */
    protected WhereExpression whereOnFetched(Select select) {
        // Returning all of WHERE makes the engine filter the fetched rows again. An override that
        // returns null must apply the whole WHERE at the source.
        return select.getWhere();
    }

    /**
     * Whether the source's request takes the WHERE term as its filter, so that a fetch need not
     * read the columns only such terms name; none does here.
     */
    protected boolean takesFilter(TableNode table, Expression term) throws Exception {
        // With false, a fetch also reads the columns that only WHERE terms name.
        return false;
    }

    /** Runs an INSERT, UPDATE, DELETE or EXEC against its table or procedure. */
    protected Object runOnSource(SqlStatement statement, EvaluationContext ctx) throws Exception {
        throw ErrorFactory.create(ErrorCategory.SQL, "The table or procedure '{0}' does not exist.", statement.getStatement().getTarget());
    }

    /** Runs a SELECT and its UNION members. */
    ResultData select(Select select, EvaluationContext ctx, ResultData input) throws Exception {
        // With a UNION the ORDER BY keys can only come from the result columns, so they are added
        // after all members are merged.
        boolean union = select.getUnion() != null;
        List<OrderByItem> order = select.getOrderBy();
        List<Object[]> rows = new ArrayList<>();
        // Without a UNION, ORDER BY may read the source row, so its keys are taken with the row.
        ColumnDescriptor[] columns = run(select, ctx, input, union ? Collections.<OrderByItem>emptyList() : order, rows);
        // Every member reads its own table (input is null), carries no ORDER BY keys, and must
        // have as many columns as the first member.
        for (Select member = select; member.getUnion() != null; member = member.getUnion()) {
            List<Object[]> more = new ArrayList<>();
            if (run(member.getUnion(), ctx.nested(), null, Collections.<OrderByItem>emptyList(), more).length != columns.length) {
                throw ErrorFactory.create(ErrorCategory.SQL, "Each member of a UNION must have {0} columns.", columns.length);
            }
            rows.addAll(more);
            // The flag on a member belongs to its link to the next one. Without ALL, every row
            // gathered so far is made distinct, keeping first occurrences in order. So SELECT 1
            // UNION ALL SELECT 1 UNION SELECT 2 gives 1, 2.
            if (!member.isUnionAll()) {
                LinkedHashSet<List<Object>> distinct = new LinkedHashSet<>();
                for (Object[] row : rows) {
                    // Arrays.asList compares element by element, so rows with equal values
                    // collapse into one.
                    distinct.add(Arrays.asList(row));
                }
                rows.clear();
                for (List<Object> row : distinct) {
                    rows.add(row.toArray());
                }
            }
        }
        // Each row is widened to columns.length + order.size(). sortKey gets no source row here,
        // so an ORDER BY expression over source columns fails.
        if (union && !order.isEmpty()) {
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = Arrays.copyOf(rows.get(i), columns.length + order.size());
                for (int k = 0; k < order.size(); k++) {
                    row[columns.length + k] = sortKey(order.get(k), columns, row, ctx, null);
                }
                rows.set(i, row);
            }
        }
        // The keys sit after the first columns.length values. With no ORDER BY every comparison is
        // 0, and Collections.sort is stable, so the rows keep their order.
        sort(rows, order, columns.length, ctx);
        // Without OFFSET the result starts at row 0; without LIMIT there is no cap.
        int offset = bound(select.getOffset(), ctx, 0);
        int limit = bound(select.getLimit(), ctx, Integer.MAX_VALUE);
        // ResultData renumbers the ordinals of the columns to their places.
        ResultData result = new ResultData(columns);
        // Testing i - offset < limit avoids overflowing offset + limit when there is no LIMIT.
        // E.g. OFFSET 2 LIMIT 3 over 10 rows keeps rows 2 to 4; copyOf drops the ORDER BY keys.
        for (int i = offset; i < rows.size() && i - offset < limit; i++) {
            result.addRow(Arrays.copyOf(rows.get(i), columns.length));
        }
        return result;
    }

    /**
     * Reads one SELECT's source, keeps the rows WHERE holds for, and adds to {@code rows} the select
     * list values followed by the ORDER BY keys.
     *
     * @return the result columns
     */
    private ColumnDescriptor[] run(Select select, EvaluationContext ctx, ResultData input, List<OrderByItem> order, List<Object[]> rows) throws Exception {
        TableNode table = select.getTable();
        ResultData source;
        Expression where = select.getWhere();
        if (table == null) {
            // A SELECT with no FROM reads one row with no columns.
            source = new ResultData(new ColumnDescriptor[0]);
            source.addRow(new Object[0]);
        } else if (input != null) {
            source = input;
            // Rows handed in are registered under the FROM table's names, so the identifiers
            // resolve against them.
            ctx.setSource(source.getColumns(), table.getName(), table.getObjectName().getName());
        } else {
            // The planner fetches each table as its op can run it and joins the tables on the rows.
            Planner planner = createPlanner(select);
            source = planner.read(select, ctx);
            // A lone table's fetch may have applied WHERE itself; joined rows take what the requests left of it.
            where = !table.isDerived() && table.getJoin() == null ? whereOnFetched(select) : planner.left(where);
        }
        if (Planner.isGrouped(select)) {
            // Grouping applies WHERE to the source rows. HAVING is then the filter on the grouped
            // rows.
            source = Planner.group(select, where, ctx, source);
            where = select.getHaving();
        }
        // Expanded after the source is set, because * takes its columns from ctx.
        List<Column> items = expand(select, ctx);
        ColumnDescriptor[] columns = new ColumnDescriptor[items.size()];
        for (int j = 0; j < columns.length; j++) {
            columns[j] = describe(items.get(j), j, ctx);
        }
        for (int i = 0; source.tryAcquireAt(i); i++) {
            // Only TRUE keeps a row; FALSE and NULL drop it.
            if (where != null && !Boolean.TRUE.equals(BooleanExpression.truth(where.evaluate(ctx, source)))) {
                continue;
            }
            Object[] row = new Object[columns.length + order.size()];
            for (int j = 0; j < columns.length; j++) {
                row[j] = items.get(j).evaluate(ctx, source);
            }
            for (int k = 0; k < order.size(); k++) {
                // The select-list values are filled before the keys, since a key given by position
                // or label reads them from row.
                row[columns.length + k] = sortKey(order.get(k), columns, row, ctx, source);
            }
            rows.add(row);
        }
        return columns;
    }

    /** The select list with each * and t.* replaced by the source columns it stands for. */
    private static List<Column> expand(Select select, EvaluationContext ctx) throws Exception {
        List<Column> items = new ArrayList<>();
        for (Column column : select.getColumns()) {
            if (!(column instanceof WildcardColumn)) {
                items.add(column);
                continue;
            }
            ObjectName qualifier = ((WildcardColumn) column).getTable();
            int count = items.size();
            for (ColumnDescriptor col : ctx.getColumns()) {
                Identifier id = new Identifier(ObjectName.builder(null, null, col.getName()).table(ctx.qualifierOf(col, qualifier)).build(), null, col.getAlias(), null, 0);
                // Over joined rows t.* takes only t's columns.
                if (ctx.findColumn(id) == col) {
                    items.add(id);
                }
            }
            // A t.* that matches no column is an error. A bare * over no columns, as in a SELECT
            // without FROM, just adds nothing.
            if (qualifier != null && items.size() == count) {
                throw ErrorFactory.create(ErrorCategory.SQL, "Unknown table '{0}'.", qualifier);
            }
        }
        return items;
    }

    /** A column read straight from the source keeps that column's description. */
    private static ColumnDescriptor describe(Column item, int ordinal, EvaluationContext ctx) throws Exception {
        if (item instanceof Identifier) {
            // The copy keeps the source column's type and flags, with the new place and label.
            return ctx.requireColumn(item).copy(ordinal, item.getLabel());
        }
        TypeInfo type = item.resolveType(ctx);
        DataType dataType = type.dataType;
        // A computed item uses its label as both name and alias; its type and scale come from
        // resolveType.
        return new ColumnDescriptor(ordinal, null, null, null, "", item.getLabel(), item.getLabel(), dataType.getSqlType(), dataType.getSize(),
            dataType.getSize(), type.scale, false, true, false, true, true, false, false, null, null, null);
    }

    /**
     * An ORDER BY key: a 1-based select-list position, a select-list label, or (with a source row)
     * an expression over the source.
     */
    private static Object sortKey(OrderByItem item, ColumnDescriptor[] columns, Object[] row, EvaluationContext ctx, ResultData source) throws Exception {
        Expression expression = item.getExpression();
        // Only an Integer literal is a position. Other literals, such as 1.5 or 'a', fall through
        // and sort as constant values.
        if (expression instanceof Literal && ((Literal) expression).getValue() instanceof Integer) {
            int position = (Integer) ((Literal) expression).getValue();
            // Positions are 1-based: with three columns, only 1 to 3 are allowed.
            if (position < 1 || position > columns.length) {
                throw ErrorFactory.create(ErrorCategory.SQL, "ORDER BY position {0} is not in the select list.", position);
            }
            return row[position - 1];
        }
        // An unqualified name matches a select-list label first, ignoring case, so ORDER BY x
        // prefers an alias x over a source column x. The first label that matches wins.
        if (expression instanceof Identifier && ((Identifier) expression).getObjectName().getTable() == null) {
            for (ColumnDescriptor col : columns) {
                if (col.getAlias().equalsIgnoreCase(((Identifier) expression).getName())) {
                    return row[col.getOrdinal()];
                }
            }
        }
        if (source == null) {
            throw ErrorFactory.create(ErrorCategory.SQL, "ORDER BY of a UNION must name a result column.");
        }
        return expression.evaluate(ctx, source);
    }

    /** Sorts on the keys after the first {@code width} values; NULL sorts before any value. */
    private static void sort(List<Object[]> rows, final List<OrderByItem> order, final int width, EvaluationContext ctx) throws Exception {
        final EvaluationContext.Comparer comparer = ctx.getComparer();
        final Exception[] failure = new Exception[1];
        Collections.sort(rows, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                // A comparator cannot throw a checked exception, so the first failure is kept.
                // Every later comparison returns 0, and the failure is thrown after the sort.
                for (int k = 0; k < order.size() && failure[0] == null; k++) {
                    Object x = a[width + k];
                    Object y = b[width + k];
                    try {
                        // NULL before any value: null against non-null gives 0 - 1 = -1. DESC
                        // negates it, so NULLs come last in descending order.
                        int result = x == null || y == null ? (x == null ? 0 : 1) - (y == null ? 0 : 1) : comparer.order(x, y);
                        if (result != 0) {
                            return order.get(k).getDirection() == SortDirection.Desc ? -result : result;
                        }
                    } catch (Exception e) {
                        failure[0] = e;
                    }
                }
                return 0;
            }
        });
        if (failure[0] != null) {
            // Rethrows the failure kept from the comparator.
            throw failure[0];
        }
    }

    /** The value of LIMIT or OFFSET, which must be a whole number not below 0. */
    private static int bound(Expression expression, EvaluationContext ctx, int otherwise) throws Exception {
        // The expression is evaluated with no source row and converted to INTEGER; a missing LIMIT
        // or OFFSET takes the default.
        Object value = expression == null ? null : ctx.getConverter().convert(expression.evaluate(ctx, null), DataType.INTEGER, 0, null);
        // LIMIT 0 is allowed and gives no rows.
        if (value != null && (Integer) value < 0) {
            throw ErrorFactory.create(ErrorCategory.SQL, "LIMIT and OFFSET must not be negative.");
        }
        return value == null ? otherwise : (Integer) value;
    }
}
