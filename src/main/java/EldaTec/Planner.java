package EldaTec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plans a SELECT against its tables' ops and reads the rows it needs. plan says whether a table's
 * op can run the whole statement, and if not names the first clause it cannot. read fetches each
 * FROM table with the statement the mocker of that clause gives instead (planned again until the
 * op can run it) and joins the tables on the rows; group groups them. The engine runs the rest
 * of the statement on the rows.
 */
public class Planner {
    private final SqlEngine engine;
    private final MetaDataHelper statement;
    /** The WHERE terms the tables' requests took as their filters, which the rows read hold. */
    private final List<Expression> taken = new ArrayList<Expression>();

    /**
     * @param statement the statement planned, within which nested statements are planned too
     */
    public Planner(SqlEngine engine, MetaDataHelper statement) {
        this.engine = engine;
        this.statement = statement;
    }

    /**
     * @param nested true for a statement a mocker built to fetch one table: only the clauses of
     *     a single table's fetch are checked
     */
    public Plan plan(Select select, boolean nested) throws Exception {
        // A mocker's fetch is for one table, so the statement-wide clauses are not checked again.
        PlanContext.GroupMember member = nested ? null : statementMember(select);
        if (member == null && select.getTable() != null) {
            member = fetchMember(select);
        }
        // The context's table is the first FROM table.
        return member == null ? new Plan(true)
            : new Plan(false, new PlanContext(member, select, engine, statement, select.getTable(), null, false, null, null, null));
    }

    /** The first clause that needs more than one table's op: joins, derived tables, UNION, grouping. */
    private static PlanContext.GroupMember statementMember(Select select) throws Exception {
        TableNode table = select.getTable();
        if (table == null) {
            // A SELECT with no FROM is left to the op unless it aggregates.
            return isGrouped(select) ? PlanContext.GroupMember.NoTableSelectListItem : null;
        } else if (table.getJoin() != null) {
            JoinType type = table.getJoin().getType();
            // Only the first table's join is looked at here; any join at all makes the statement
            // need more than one op.
            return type == JoinType.RIGHT || type == JoinType.FULL ? PlanContext.GroupMember.Full : PlanContext.GroupMember.Join;
        } else if (table.isDerived()) {
            return PlanContext.GroupMember.SubSelect;
        } else if (select.getUnion() != null) {
            return PlanContext.GroupMember.Union;
        } else if (!select.getGroupBy().isEmpty()) {
            return PlanContext.GroupMember.Grouping;
        } else if (select.getHaving() != null) {
            return PlanContext.GroupMember.Having;
        }
        // An aggregate alone, with no GROUP BY or HAVING, still groups the whole table.
        return isGrouped(select) ? PlanContext.GroupMember.Grouping : null;
    }

    /**
     * The first clause of a one-table SELECT its op cannot run. The op may leave part of WHERE
     * and ORDER BY to the engine, so LIMIT goes to it only when there is neither.
     */
    private static PlanContext.GroupMember fetchMember(Select select) throws Exception {
        // Any subselect anywhere in WHERE sends WHERE to its mocker.
        if (!TreeRewriter.find(select.getWhere(), Select.class).isEmpty()) {
            return PlanContext.GroupMember.Where;
        }
        for (OrderByItem item : select.getOrderBy()) {
            if (!isTableColumn(item.getExpression(), select)) {
                return PlanContext.GroupMember.OrderBy;
            }
        }
        if (select.getOffset() != null) {
            return PlanContext.GroupMember.Offset;
        } else if (select.getLimit() != null && (select.getWhere() != null || !select.getOrderBy().isEmpty())) {
            return PlanContext.GroupMember.Limit;
        }
        for (Column column : select.getColumns()) {
            // Expressions, aggregates and literals in the list are left to the engine.
            if (!(column instanceof Identifier || column instanceof WildcardColumn)) {
                return PlanContext.GroupMember.SelectListItem;
            }
        }
        return null;
    }

    /** A name that is no label of another select-list item names a column of the table. */
    static boolean isTableColumn(Expression expression, Select select) {
        if (!(expression instanceof Identifier)) {
            return false;
        }
        String name = ((Identifier) expression).getName();
        for (Column column : select.getColumns()) {
            // When a label matches, only a plain column under its own name counts. ORDER BY total,
            // where total labels SUM(x), does not.
            if (column.getLabel().equalsIgnoreCase(name)) {
                return column instanceof Identifier && column.getName().equalsIgnoreCase(name);
            }
        }
        // A name that is no label is taken as a column of the table.
        return true;
    }

    /** Whether the SELECT groups its rows: GROUP BY, HAVING, or an aggregate in its list or ORDER BY. */
    static boolean isGrouped(Select select) throws Exception {
        return !select.getGroupBy().isEmpty() || select.getHaving() != null || !aggregates(select).isEmpty();
    }

    /** The aggregates of the list, HAVING and ORDER BY, one for each way one is written. */
    private static List<AggregateExpression> aggregates(Select select) throws Exception {
        List<Expression> expressions = new ArrayList<Expression>(select.getColumns());
        expressions.add(select.getHaving());
        for (OrderByItem item : select.getOrderBy()) {
            expressions.add(item.getExpression());
        }
        Map<String, AggregateExpression> found = new LinkedHashMap<String, AggregateExpression>();
        for (Expression expression : expressions) {
            for (AggregateExpression aggregate : TreeRewriter.find(expression, AggregateExpression.class)) {
                // Keyed by the upper-cased name, so sum(x) written in the list and SUM(x) written
                // in ORDER BY are computed once. The last one found is kept.
                found.put(aggregate.getName().toUpperCase(), aggregate);
            }
        }
        return new ArrayList<AggregateExpression>(found.values());
    }

    /**
     * The rows of the SELECT's FROM: each table fetched as planned and the tables joined, in the
     * order they are written. The context is left reading these rows.
     */
    ResultData read(Select select, EvaluationContext ctx) throws Exception {
        // Pruning comes first, so outer joins that WHERE turns into inner joins are fetched and
        // joined as inner.
        List<TableNode> nodes = chain(new JoinPruningRewriter(pruning(select)).rewrite(select.getTable()));
        MergeContext merge = new MergeContext(ctx.getComparer());
        ResultData rows = null;
        List<String[]> names = new ArrayList<String[]>();
        for (int i = 0; i < nodes.size(); i++) {
            TableNode node = nodes.get(i);
            // The join that brings in table i hangs on table i-1.
            JoinClause join = i == 0 ? null : nodes.get(i - 1).getJoin();
            PropagatedValueMap values = null;
            PlanContext.GroupMember member = node.isDerived() ? PlanContext.GroupMember.SubSelect : null;
            if (join != null) {
                // propagate evaluates expressions over the rows joined so far, so the context must
                // read them; rows is set, since i > 0.
                ctx.setSource(rows.getColumns(), names.toArray(new String[0][]));
                // WHERE keeps only matched rows of an inner join, so its equalities carry values too.
                Expression where = join.getType() == JoinType.INNER || join.getType() == JoinType.CROSS ? select.getWhere() : null;
                Expression condition = join.getCondition() == null ? where : where == null ? join.getCondition()
                    : new LogicalExpression(join.getCondition(), LogicalOperator.And, where);
                values = propagate(condition, node, rows, ctx, merge, new HashMap<String, ObjectName>());
                if (member == null) {
                    member = join.getType() == JoinType.RIGHT || join.getType() == JoinType.FULL ? PlanContext.GroupMember.Full : PlanContext.GroupMember.Join;
                }
            } else if (member == null && nodes.size() > 1) {
                member = PlanContext.GroupMember.Join;
            }
            ResultData part = fetch(select, node, join, member, isNullSupplied(nodes, i), values, ctx);
            // The two names a column of this table can be qualified by: its alias or table name,
            // and its object name.
            String[] tableNames = {node.getName(), node.getObjectName().getName()};
            rows = join == null ? part : join(rows, names, part, tableNames, join, ctx);
            // names holds one entry per joined column, parallel to the columns of rows.
            for (int c = 0; c < part.getColumns().length; c++) {
                names.add(tableNames);
            }
        }
        if (nodes.size() == 1) {
            // With one table every column has the same names; the list is empty when the table has
            // no columns.
            ctx.setSource(rows.getColumns(), names.isEmpty() ? new String[0] : names.get(0));
        } else {
            ctx.setSource(rows.getColumns(), names.toArray(new String[0][]));
        }
        return rows;
    }

    /**
     * One table's rows: the statement fetched is the SELECT itself while its op can run it, else
     * what the mocker of the first clause it cannot run gives instead, planned again. A derived
     * table's statement is run by the engine.
     */
    private ResultData fetch(Select select, TableNode node, JoinClause join, PlanContext.GroupMember member, boolean nullSupplied,
            PropagatedValueMap values, EvaluationContext ctx) throws Exception {
        SqlStatement original = ctx.getQuery().getStatement();
        List<Object> parameters = new ArrayList<Object>();
        // Parameters are numbered from 1.
        for (int i = 1; i <= original.getParameterCount(); i++) {
            parameters.add(ctx.getParameter(i));
        }
        PlanContext base = new PlanContext(member, select, engine, statement, node, join, nullSupplied, values, ctx, parameters);
        // A joined or derived table starts unsupported, so its mocker always runs once.
        Plan plan = member != null ? new Plan(false, base) : plan(select, false);
        Select fetch = select;
        while (!plan.isSupported()) {
            // Each round rewrites the previous fetch for the next clause the op cannot run. The
            // loop ends only when plan finds no such clause.
            fetch = (Select) StatementMocker.create(base.with(plan.getContext().getGroupMember(), fetch)).getStatement(original);
            if (node.isDerived()) {
                // A derived table's first mocked statement is run by the engine in a nested
                // context, not fetched from an op.
                return engine.select(fetch, ctx.nested(), null);
            }
            plan = plan(fetch, true);
        }
        // The op is asked for the columns the rows are read for, which an analytics report turns
        // into its metrics and pivots: not those that only a filter its request takes names.
        for (Expression term : DefaultMocker.conjuncts(fetch.getWhere())) {
            if (engine.takesFilter(node, term)) {
                taken.add(term);
            }
        }
        // Copied because fetch may still be the caller's SELECT, which setColumns would otherwise
        // change.
        fetch = DefaultMocker.copy(fetch);
        fetch.setColumns(DefaultMocker.leaves(base, select, DefaultMocker.reads(select, taken)));
        // Values the mockers bound as parameters reach the op through the fetch's own parameters.
        EvaluationContext fetchCtx = parameters.size() == original.getParameterCount() ? ctx
            : new EvaluationContext(engine, new QueryBlock(ctx.getQuery().getSql(), original, parameters));
        // Only a term whose items are all parameters beyond the original count, that is values a
        // mocker bound, qualifies.
        BinaryExpression keyed = keyed(fetch, original.getParameterCount());
        if (keyed == null) {
            return narrow(engine.fetchTable(fetch.getTable(), fetch, fetchCtx), fetch, node, member != null, fetchCtx);
        }
        // The values carried in are asked for one at a time: an op's request takes a column equal
        // to a value, but not always a list of them.
        MergeContext merge = new MergeContext(ctx.getComparer());
        List<Object> asked = new ArrayList<Object>();
        ResultData rows = null;
        for (final Expression item : ((ListExpression) keyed.getRight()).getItems()) {
            // Values the merge context calls the same are asked once. For example, 3, 3, 5 give
            // two fetches.
            Object value = item.evaluate(fetchCtx, null);
            boolean seen = false;
            for (Object other : asked) {
                seen |= merge.same(other, value);
            }
            if (seen) {
                continue;
            }
            asked.add(value);
            Select one = DefaultMocker.copy(fetch);
            // Only the keyed term is replaced by column = item; the other WHERE terms stay.
            one.setWhere((ValueExpression) TreeRewriter.rewrite(fetch.getWhere(), null, new NodeRewriteRule() {
                @Override
                public boolean matches(Expression self, Expression parent) {
                    return self == keyed;
                }

                @Override
                public Expression rewrite(Expression self, Expression parent) {
                    return new BinaryExpression(keyed.getLeft(), ComparisonOperator.EQUAL, item);
                }
            }));
            ResultData part = narrow(engine.fetchTable(one.getTable(), one, fetchCtx), one, node, true, fetchCtx);
            if (rows == null) {
                rows = part;
            } else {
                // Later parts' rows are appended to the first part, which is taken to have the
                // same columns.
                for (int i = 0; part.tryAcquireAt(i); i++) {
                    rows.addRow(values(part, part.getColumns().length));
                }
            }
        }
        if (rows == null) {
            // No value can match: nothing is fetched, and the rows have the columns the fetch names.
            List<ColumnDescriptor> columns = new ArrayList<ColumnDescriptor>();
            for (Column column : fetch.getColumns()) {
                if (column instanceof Identifier) {
                    columns.add(new ColumnDescriptor(column.getName(), column.getName()));
                }
            }
            rows = new ResultData(columns.toArray(new ColumnDescriptor[0]));
        }
        return rows;
    }

    /** The first WHERE term {@code column IN (?, ...)} over values a mocker bound, or null. */
    private static BinaryExpression keyed(Select fetch, int parameterCount) {
        for (Expression term : DefaultMocker.conjuncts(fetch.getWhere())) {
            if (term instanceof BinaryExpression && ((BinaryExpression) term).getOperator() == ComparisonOperator.IN
                    && ((BinaryExpression) term).getLeft() instanceof Identifier && ((BinaryExpression) term).getRight() instanceof ListExpression) {
                boolean bound = true;
                for (Expression item : ((ListExpression) ((BinaryExpression) term).getRight()).getItems()) {
                    // An empty list leaves bound true, so the loop below makes no fetch and the
                    // result has no rows.
                    bound &= item instanceof Parameter && ((Parameter) item).getIndex() > parameterCount;
                }
                if (bound) {
                    return (BinaryExpression) term;
                }
            }
        }
        return null;
    }

    /**
     * The op may leave part of the fetch's WHERE to the engine. The rows of a joined table, or of
     * one of several fetches for one value each, are narrowed to it here: before they are joined
     * and give their values to the next table, or before they are put together.
     */
    private ResultData narrow(ResultData rows, Select fetch, TableNode node, boolean narrow, EvaluationContext fetchCtx)
            throws Exception {
        Expression where = left(fetch.getWhere());
        // A table fetched on its own, or a WHERE whose terms were all taken, keeps the rows as
        // fetched.
        if (!narrow || where == null) {
            return rows;
        }
        ResultData kept = new ResultData(rows.getColumns());
        // Points the context at the fetched table's columns under its two names.
        fetchCtx.setSource(rows.getColumns(), node.getName(), node.getObjectName().getName());
        for (int i = 0; rows.tryAcquireAt(i); i++) {
            // A condition that is false or unknown (null) drops the row.
            if (Boolean.TRUE.equals(BooleanExpression.truth(where.evaluate(fetchCtx, rows)))) {
                kept.addRow(values(rows, rows.getColumns().length));
            }
        }
        return kept;
    }

    /** The condition without the terms the tables' requests took: those hold for the rows read, which may lack their columns. */
    Expression left(Expression condition) {
        List<Expression> terms = DefaultMocker.conjuncts(condition);
        terms.removeAll(taken);
        return DefaultMocker.and(terms);
    }

    /** The FROM tables in order: a node and the ones its joins lead to. */
    private static List<TableNode> chain(TableNode node) {
        List<TableNode> nodes = new ArrayList<TableNode>();
        for (; node != null; node = node.getJoin() == null ? null : node.getJoin().getTable()) {
            nodes.add(node);
        }
        return nodes;
    }

    /** Whether an outer join pads the table's missing rows with nulls. */
    private static boolean isNullSupplied(List<TableNode> nodes, int index) {
        // LEFT or FULL into this table pads this table.
        JoinType into = index == 0 ? null : nodes.get(index - 1).getJoin().getType();
        if (into == JoinType.LEFT || into == JoinType.FULL) {
            return true;
        }
        // A right or full join pads every table before it.
        for (int j = index; j < nodes.size() - 1; j++) {
            JoinType type = nodes.get(j).getJoin().getType();
            if (type == JoinType.RIGHT || type == JoinType.FULL) {
                return true;
            }
        }
        return false;
    }

    /**
     * The outer joins that may run as inner joins: those whose padded side WHERE rejects when its
     * columns are null, as a comparison with one of them does.
     */
    private static JoinPruningOptions pruning(Select select) {
        JoinPruningOptions options = new JoinPruningOptions();
        List<TableNode> nodes = chain(select.getTable());
        List<Expression> terms = DefaultMocker.conjuncts(select.getWhere());
        for (int j = 0; j < nodes.size() - 1; j++) {
            JoinType type = nodes.get(j).getJoin().getType();
            // The padded side of join j is the next table alone for LEFT, and every table up to j
            // for RIGHT. For example, A LEFT JOIN B WHERE B.x = 1 drops B's padded rows, so the
            // join runs as inner.
            boolean right = rejectsNulls(terms, nodes.subList(j + 1, j + 2));
            boolean left = rejectsNulls(terms, nodes.subList(0, j + 1));
            if (type == JoinType.LEFT && right || type == JoinType.RIGHT && left || type == JoinType.FULL && left && right) {
                // The join is recorded under the name of the table that holds it.
                options.getTableNames().add(JoinPruningOptions.toLineage(new String[] {nodes.get(j).getName()}));
            }
        }
        return options;
    }

    private static boolean rejectsNulls(List<Expression> terms, List<TableNode> tables) {
        for (Expression term : terms) {
            // IS is skipped because IS NULL keeps null rows, and anything that is not a comparison
            // is skipped.
            if (term instanceof BinaryExpression && ((BinaryExpression) term).getOperator() == ComparisonOperator.IS || !(term instanceof BinaryExpression || term instanceof ComparisonExpression)) {
                continue;
            }
            // A comparison with any column qualified by one of the tables is enough.
            for (Expression operand : Arrays.asList(((BooleanExpression) term).getLeft(), ((BooleanExpression) term).getRight())) {
                ObjectName qualifier = operand instanceof Identifier ? ((Identifier) operand).getObjectName().getTable() : null;
                for (TableNode table : tables) {
                    if (qualifier != null && qualifier.getName().equalsIgnoreCase(table.getName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The values the rows joined so far give the table's columns through the condition's
     * equalities {@code table.column = expression over those rows}: AND keeps the values both
     * sides allow, OR those either allows.
     */
    private static PropagatedValueMap propagate(Expression condition, TableNode table, ResultData left, EvaluationContext ctx,
            MergeContext merge, Map<String, ObjectName> keys) throws Exception {
        PropagatedValueMap map = new PropagatedValueMap();
        if (condition instanceof GroupExpression) {
            return propagate(((GroupExpression) condition).getExpression(), table, left, ctx, merge, keys);
        } else if (condition instanceof LogicalExpression) {
            LogicalExpression logical = (LogicalExpression) condition;
            PropagatedValueMap a = propagate(logical.getLeft(), table, left, ctx, merge, keys);
            PropagatedValueMap b = propagate(logical.getRight(), table, left, ctx, merge, keys);
            if (logical.getOperator() == LogicalOperator.And) {
                map.putAll(a);
                for (Map.Entry<ObjectName, PropagatedValue> entry : b.entrySet()) {
                    map.mergeValue(entry.getKey(), entry.getValue(), merge);
                }
            } else {
                // OR keeps only the columns both sides constrain; a column that only one side
                // constrains may take any value.
                for (ObjectName key : a.keySet()) {
                    if (b.containsKey(key)) {
                        map.put(key, PropagatedValueMap.combine(a.get(key), b.get(key), PropagationMode.ValuePropagation, merge));
                    }
                }
            }
        } else if (condition instanceof BinaryExpression && ((BinaryExpression) condition).getOperator() == ComparisonOperator.EQUAL) {
            BinaryExpression equal = (BinaryExpression) condition;
            // Both orders are tried, so t.a = s.b and s.b = t.a both give t.a a value.
            for (Expression[] sides : new Expression[][] {{equal.getLeft(), equal.getRight()}, {equal.getRight(), equal.getLeft()}}) {
                ObjectName qualifier = sides[0] instanceof Identifier ? ((Identifier) sides[0]).getObjectName().getTable() : null;
                if (qualifier != null && qualifier.getName().equalsIgnoreCase(table.getName()) && isOver(sides[1], ctx, table)) {
                    List<Object> values = new ArrayList<Object>();
                    // One value per row joined so far.
                    for (int i = 0; left.tryAcquireAt(i); i++) {
                        values.add(sides[1].evaluate(ctx, left));
                    }
                    // keys is shared across the condition, so the same column written in different
                    // case maps to one ObjectName and its values merge.
                    String column = ((Identifier) sides[0]).getName().toLowerCase();
                    if (!keys.containsKey(column)) {
                        keys.put(column, ObjectName.builder(null, null, ((Identifier) sides[0]).getName()).table(ObjectName.create(null, null, table.getName())).build());
                    }
                    map.mergeValue(keys.get(column), new PropagatedValue(values), merge);
                }
            }
        }
        return map;
    }

    /** Whether the expression reads only the rows joined so far, by qualified columns. */
    private static boolean isOver(Expression expression, EvaluationContext ctx, TableNode table) throws Exception {
        List<Identifier> columns = TreeRewriter.find(expression, Identifier.class);
        for (Identifier column : columns) {
            ObjectName qualifier = column.getObjectName().getTable();
            // Unqualified columns, this table's own columns, and columns the rows so far do not
            // have all rule it out.
            if (qualifier == null || qualifier.getName().equalsIgnoreCase(table.getName()) || ctx.findColumn(column) == null) {
                return false;
            }
        }
        // A constant with no columns, or an aggregate, gives no per-row values.
        return !columns.isEmpty() && TreeRewriter.find(expression, AggregateExpression.class).isEmpty();
    }

    /** The rows joined so far joined with the next table's rows on what is left of the join's condition. */
    private ResultData join(ResultData left, List<String[]> leftNames, ResultData right, String[] rightNames, JoinClause join,
            EvaluationContext ctx) throws Exception {
        int width = left.getColumns().length;
        int rightWidth = right.getColumns().length;
        ColumnDescriptor[] joined = Arrays.copyOf(left.getColumns(), width + rightWidth);
        System.arraycopy(right.getColumns(), 0, joined, width, rightWidth);
        ResultData result = new ResultData(joined);
        // The result's descriptors are renumbered to their place in the joined row.
        ColumnDescriptor[] columns = result.getColumns();
        // Sized to the joined row; the right table's names fill the slots after the left ones.
        String[][] names = leftNames.toArray(new String[width + rightWidth][]);
        Arrays.fill(names, width, names.length, rightNames);
        ctx.setSource(columns, names);
        JoinType type = join.getType();
        // Terms the requests took already hold for the rows read, so only the rest is tested.
        Expression condition = left(join.getCondition());
        boolean[] matched = new boolean[right.size()];
        for (int i = 0; left.tryAcquireAt(i); i++) {
            Object[] row = values(left, width);
            // Each left row is paired with every right row in one ResultData so the condition
            // reads both sides as one row.
            ResultData candidates = new ResultData(columns);
            for (int k = 0; right.tryAcquireAt(k); k++) {
                Object[] both = Arrays.copyOf(row, width + rightWidth);
                System.arraycopy(values(right, rightWidth), 0, both, width, rightWidth);
                candidates.addRow(both);
            }
            boolean found = false;
            for (int k = 0; candidates.tryAcquireAt(k); k++) {
                // No condition, as in a cross join, keeps every pair.
                if (condition == null || Boolean.TRUE.equals(BooleanExpression.truth(condition.evaluate(ctx, candidates)))) {
                    result.addRow(values(candidates, width + rightWidth));
                    // Candidates are in right-row order, so k also indexes the right rows for
                    // RIGHT and FULL.
                    found = matched[k] = true;
                }
            }
            if (!found && (type == JoinType.LEFT || type == JoinType.FULL)) {
                // copyOf pads the right side with nulls.
                result.addRow(Arrays.copyOf(row, width + rightWidth));
            }
        }
        for (int k = 0; (type == JoinType.RIGHT || type == JoinType.FULL) && right.tryAcquireAt(k); k++) {
            if (!matched[k]) {
                // Unmatched right rows get nulls for every left column.
                Object[] row = new Object[width + rightWidth];
                System.arraycopy(values(right, rightWidth), 0, row, width, rightWidth);
                result.addRow(row);
            }
        }
        return result;
    }

    /**
     * Reads the row the data is currently at, from column 0 up to width - 1.
     */
    private static Object[] values(ResultData data, int width) throws Exception {
        Object[] row = new Object[width];
        for (int i = 0; i < width; i++) {
            row[i] = data.getValue(i);
        }
        return row;
    }

    /**
     * Groups the rows the condition keeps (WHERE, or what the source left of it) by the GROUP BY
     * values (the whole table is one group when there is no GROUP BY), in the order groups first
     * appear. A group's row is its first row followed by the value of each aggregate, in a column
     * named as the aggregate is written; the context is left reading the group rows, on which
     * HAVING and the rest of the statement run.
     */
    static ResultData group(Select select, Expression where, EvaluationContext ctx, ResultData rows) throws Exception {
        Map<List<Object>, List<Integer>> groups = new LinkedHashMap<List<Object>, List<Integer>>();
        for (int i = 0; rows.tryAcquireAt(i); i++) {
            if (where != null && !Boolean.TRUE.equals(BooleanExpression.truth(where.evaluate(ctx, rows)))) {
                continue;
            }
            List<Object> key = new ArrayList<Object>();
            for (Expression expression : select.getGroupBy()) {
                key.add(expression.evaluate(ctx, rows));
            }
            // Keys compare by List.equals, so two rows share a group only when each value equals
            // the other's.
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<Integer>());
            }
            groups.get(key).add(i);
        }
        // Without GROUP BY, an empty input still gives one group. For example, COUNT(*) over no
        // rows gives one row with 0, assuming compute counts no members as 0. With GROUP BY, no
        // rows give no groups.
        if (groups.isEmpty() && select.getGroupBy().isEmpty()) {
            groups.put(new ArrayList<Object>(), new ArrayList<Integer>());
        }
        List<AggregateExpression> aggregates = aggregates(select);
        int width = rows.getColumns().length;
        ColumnDescriptor[] columns = Arrays.copyOf(rows.getColumns(), width + aggregates.size());
        for (int a = 0; a < aggregates.size(); a++) {
            columns[width + a] = new ColumnDescriptor(aggregates.get(a).getName(), aggregates.get(a).getName());
        }
        ResultData result = new ResultData(columns);
        for (List<Integer> members : groups.values()) {
            Object[] row = new Object[columns.length];
            // An empty group leaves the table columns of its row null.
            if (!members.isEmpty() && rows.tryAcquireAt(members.get(0))) {
                System.arraycopy(values(rows, width), 0, row, 0, width);
            }
            for (int a = 0; a < aggregates.size(); a++) {
                row[width + a] = aggregates.get(a).compute(ctx, rows, members);
            }
            result.addRow(row);
        }
        // Registers the aggregate columns so HAVING and the rest of the statement can read them by
        // name.
        ctx.addColumns(result.getColumns());
        return result;
    }
}
