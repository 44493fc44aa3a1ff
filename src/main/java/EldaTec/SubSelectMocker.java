package EldaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * What is read for a derived table (a subselect in FROM): its subselect, with the outer WHERE
 * terms on the derived table moved in when that cannot change its rows: the subselect reads one
 * table and does not group, combine or cut its rows, and each column the term names is a column
 * of that table in the subselect's list.
 */
class SubSelectMocker extends DefaultMocker {

    public SubSelectMocker(PlanContext source) {
        super(source);
    }

    /**
     * Returns the subselect as it is unless some outer WHERE term can move in. Otherwise returns a
     * copy of it whose WHERE also holds the moved terms.
     */
    @Override
    protected Statement mockStatement(PlanContext context, SqlStatement original) throws Exception {
        TableNode table = context.getTable();
        Select query = table.getQuery();
        // A term moved in would filter rows before the subselect's join, union, LIMIT, OFFSET or
        // grouping, or before the outer join adds its null rows, so the result could change. In
        // any of these cases nothing moves.
        if (context.isNullSupplied() || query.getTable() == null || query.getTable().getJoin() != null || query.getUnion() != null
                || query.getLimit() != null || query.getOffset() != null || Planner.isGrouped(query)) {
            return query;
        }
        // An unqualified outer column can be taken as the derived table's only when the outer FROM
        // has no other table.
        boolean alone = context.getSelect().getTable().getJoin() == null;
        List<Expression> terms = conjuncts(query.getWhere());
        // The subselect's own terms come first. If the count is still this number, no term moved.
        int inner = terms.size();
        for (Expression term : conjuncts(context.getSelect().getWhere())) {
            Expression moved = move(term, table, query, alone);
            if (moved != null) {
                terms.add(moved);
            }
        }
        if (terms.size() == inner) {
            return query;
        }
        // The new WHERE goes on a copy, not on the subselect the table node holds.
        Select fetch = copy(query);
        fetch.setWhere(condition(and(terms)));
        return fetch;
    }

    /** The term over the subselect's own columns, or null when it cannot move in. */
    private static Expression move(Expression term, final TableNode table, final Select query, final boolean alone) throws Exception {
        // A term naming no column, or holding a subselect or an aggregate, stays outside.
        if (TreeRewriter.find(term, Identifier.class).isEmpty() || !TreeRewriter.find(term, Select.class).isEmpty()
                || !TreeRewriter.find(term, AggregateExpression.class).isEmpty()) {
            return null;
        }
        final List<Identifier> unknown = new ArrayList<Identifier>();
        Expression moved = TreeRewriter.rewrite(term, null, new NodeRewriteRule() {
            @Override
            public boolean matches(Expression self, Expression parent) {
                return self instanceof Identifier;
            }

            @Override
            public Expression rewrite(Expression self, Expression parent) {
                Identifier outer = (Identifier) self;
                ObjectName qualifier = outer.getObjectName().getTable();
                if (qualifier == null ? alone : qualifier.getName().equalsIgnoreCase(table.getName())) {
                    WildcardColumn all = null;
                    // A named item with the column's label wins over a wildcard. If a wildcard
                    // comes after it, the loop has already stopped. With SELECT *, a + 1 AS x, an
                    // outer x names an expression, so a term using it stays out.
                    for (Column item : query.getColumns()) {
                        if (item instanceof WildcardColumn) {
                            all = (WildcardColumn) item;
                        } else if (item.getLabel().equalsIgnoreCase(outer.getName())) {
                            all = null;
                            if (item instanceof Identifier) {
                                // Refers to the inner table's column by its own name, not by the
                                // label.
                                return new Identifier(((Identifier) item).getObjectName(), null, null, null, 0);
                            }
                            break;
                        }
                    }
                    if (all != null) {
                        return new Identifier(ObjectName.builder(null, null, outer.getName()).table(all.getTable()).build(), null, null, null, 0);
                    }
                }
                // Any column that cannot be mapped keeps the whole term outside.
                unknown.add(outer);
                return self;
            }
        });
        return unknown.isEmpty() ? moved : null;
    }
}
