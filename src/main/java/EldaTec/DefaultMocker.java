package EldaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * The mocker for a clause no other mocker handles, and the base of the others. Its fetch reads
 * the table alone: the columns the statement uses and no condition, which any op can run. Its
 * helpers build the single-table statements the other mockers shape.
 */
class DefaultMocker extends StatementMocker {

    public DefaultMocker(PlanContext source) {
        super(source);
    }

    @Override
    protected Statement mockStatement(PlanContext context, SqlStatement original) throws Exception {
        // No condition is passed, so every row of the table is fetched.
        return fetch(context.getTable(), leaves(context, context.getSelect()), null);
    }

    /** A SELECT of the given items from the one table (without its joins) WHERE condition. */
    static Select fetch(TableNode table, ColumnCollection<Column> columns, Expression condition) {
        // A table with joins is rebuilt without them, so the fetch reads this table alone.
        TableNode node = table.getJoin() == null ? table : TableNode.builder(table).join(null).build();
        Select fetch = new Select();
        fetch.setTable(node);
        // The table is set as target, in targets and in table refs, each place a Select names its
        // tables.
        fetch.setTarget(node.getObjectName());
        fetch.getTargets().add(node.getObjectName());
        fetch.getTableRefs().add(node);
        fetch.setColumns(columns);
        if (condition != null) {
            // Wrapped so that a bare value such as a boolean column still forms a WHERE.
            fetch.setWhere(condition(condition));
        }
        return fetch;
    }

    /** The expression as WHERE holds it: any value but a condition counts as value = TRUE, as the parser reads it. */
    static ValueExpression condition(Expression expression) {
        // A bare column flag becomes flag = TRUE; a WhereExpression is kept as it is.
        return expression instanceof WhereExpression ? (ValueExpression) expression
            : new BinaryExpression(expression, ComparisonOperator.EQUAL, new Literal(Boolean.TRUE, DataType.BOOLEAN));
    }

    /** The single-table parts of a select: its list, FROM, WHERE, ORDER BY, LIMIT and OFFSET. */
    static Select copy(Select select) {
        // GROUP BY, HAVING and the joins are not carried over; the ORDER BY items are the same
        // objects as the source's.
        Select copy = fetch(select.getTable(), select.getColumns(), select.getWhere());
        copy.getOrderBy().addAll(select.getOrderBy());
        copy.setLimit(select.getLimit());
        copy.setOffset(select.getOffset());
        return copy;
    }

    /** The terms of a condition joined by AND (through parentheses). */
    static List<Expression> conjuncts(Expression condition) {
        List<Expression> terms = new ArrayList<Expression>();
        // Parentheses are looked through, so (a AND b) AND c gives a, b and c.
        if (condition instanceof GroupExpression) {
            terms.addAll(conjuncts(((GroupExpression) condition).getExpression()));
        } else if (condition instanceof LogicalExpression && ((LogicalExpression) condition).getOperator() == LogicalOperator.And) {
            terms.addAll(conjuncts(((LogicalExpression) condition).getLeft()));
            terms.addAll(conjuncts(((LogicalExpression) condition).getRight()));
        } else if (condition != null) {
            terms.add(condition);
        }
        return terms;
    }

    /** The terms joined by AND, or null for none. */
    static Expression and(List<Expression> terms) {
        Expression condition = null;
        for (Expression term : terms) {
            // Left-nested in list order: [a, b, c] becomes (a AND b) AND c.
            condition = condition == null ? term : new LogicalExpression(condition, LogicalOperator.And, term);
        }
        return condition;
    }

    /** Whether every column the term names is qualified by the table's name, and it names one. */
    static boolean isOn(Expression term, TableNode table) throws Exception {
        List<Identifier> columns = TreeRewriter.find(term, Identifier.class);
        for (Identifier column : columns) {
            ObjectName qualifier = column.getObjectName().getTable();
            // The qualifier must equal the table's name, ignoring case; any other qualifier, or
            // none, puts the term off this table.
            if (qualifier == null || !qualifier.getName().equalsIgnoreCase(table.getName())) {
                return false;
            }
        }
        // A term with no columns, such as 1 = 1, or one with an aggregate is not on the table.
        return !columns.isEmpty() && TreeRewriter.find(term, AggregateExpression.class).isEmpty();
    }

    /**
     * The columns of the context's table the statement names, as a fetch's select list: all of
     * them ({@code *}) when the statement names one whose table cannot be told, or none. Columns
     * of subselects belong to their own statements and are left out.
     */
    static ColumnCollection<Column> leaves(PlanContext context, Select select) throws Exception {
        // Nothing is taken here, so every WHERE and join term is read.
        return leaves(context, select, reads(select, new ArrayList<Expression>()));
    }

    /**
     * The parts of the select its rows are read for: its list, the WHERE and join condition terms
     * but those taken, GROUP BY, HAVING and ORDER BY, but for the select-list labels ORDER BY names.
     */
    static List<Expression> reads(Select select, List<Expression> taken) {
        List<Expression> parts = new ArrayList<Expression>(select.getColumns());
        List<Expression> terms = conjuncts(select.getWhere());
        // Follows the join chain: each join leads to the next table, whose own join is read in
        // turn.
        for (TableNode node = select.getTable(); node != null && node.getJoin() != null; node = node.getJoin().getTable()) {
            terms.addAll(conjuncts(node.getJoin().getCondition()));
        }
        for (Expression term : terms) {
            if (!taken.contains(term)) {
                parts.add(term);
            }
        }
        parts.addAll(select.getGroupBy());
        if (select.getHaving() != null) {
            parts.add(select.getHaving());
        }
        for (OrderByItem item : select.getOrderBy()) {
            // A bare name that is no table column refers to a select-list label, whose columns the
            // list already brings.
            if (!(item.getExpression() instanceof Identifier) || Planner.isTableColumn(item.getExpression(), select)) {
                parts.add(item.getExpression());
            }
        }
        return parts;
    }

    /** As leaves(context, select), of the given parts of the select only. */
    static ColumnCollection<Column> leaves(PlanContext context, Select select, List<Expression> parts) throws Exception {
        ColumnCollection<Column> found = new ColumnCollection<Column>();
        // Subselects become NULL literals before collecting, so their columns are not counted as
        // this table's.
        NodeRewriteRule withoutSubselects = new NodeRewriteRule() {
            @Override
            public boolean matches(Expression self, Expression parent) {
                return self instanceof Select;
            }

            @Override
            public Expression rewrite(Expression self, Expression parent) {
                return new Literal(null, DataType.NULL);
            }
        };
        for (Expression expression : parts) {
            Expression tree = TreeRewriter.rewrite(expression, null, withoutSubselects);
            // A column that holds an expression, and is no Identifier, is unwrapped to that
            // expression first.
            if (tree instanceof Column && !(tree instanceof Identifier) && ((Column) tree).getExpression() != null) {
                tree = ((Column) tree).getExpression();
            }
            if (tree != null) {
                collectLeaves(tree, null, found, context, false);
            }
        }
        boolean joined = select.getTable().getJoin() != null;
        TableNode table = context.getTable();
        ColumnCollection<Column> columns = new ColumnCollection<Column>();
        List<String> names = new ArrayList<String>();
        for (Column column : found) {
            if (column instanceof WildcardColumn) {
                ObjectName qualifier = ((WildcardColumn) column).getTable();
                // A * for this table, or an unqualified one, needs every column, so the fetch
                // reads them all.
                if (qualifier == null || qualifier.getName().equalsIgnoreCase(table.getName())) {
                    return star();
                }
            } else if (column instanceof Identifier && !(column instanceof SpecialIdentifier)) {
                ObjectName qualifier = ((Identifier) column).getObjectName().getTable();
                // With joins, an unqualified column could belong to any table, so all columns are
                // read.
                if (qualifier == null && joined) {
                    return star();
                } else if ((qualifier == null || qualifier.getName().equalsIgnoreCase(table.getName()))
                        && !names.contains(column.getName().toLowerCase())) {
                    names.add(column.getName().toLowerCase());
                    // A new Identifier of the same name, so the fetch does not share the
                    // statement's node.
                    columns.add(new Identifier(((Identifier) column).getObjectName(), null, null, null, 0));
                }
            }
        }
        // A statement naming no column of this table still needs its rows, so it reads *.
        return columns.isEmpty() ? star() : columns;
    }

    private static ColumnCollection<Column> star() {
        ColumnCollection<Column> all = new ColumnCollection<Column>();
        all.add(new WildcardColumn(null));
        return all;
    }
}
