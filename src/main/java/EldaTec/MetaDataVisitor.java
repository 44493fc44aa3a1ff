package EldaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the metadata nodes a statement holds and hands each to the parent visitor: the names of
 * its FROM tables (the FROM tree is rebuilt with the names the parent gives back), the statements
 * of derived tables, subselects in its expressions and the next member of a UNION.
 */
class MetaDataVisitor extends AbstractVisitor {
    private final ExecutionContext context;
    private final VisitContext state;

    /**
     * @param root the node the outermost visit started from, or null for the one the state started from
     */
    public MetaDataVisitor(AbstractVisitor parent, Object root, ExecutionContext context, VisitContext state) {
        super(parent, root != null ? root : state.getRoot());
        this.context = context;
        this.state = state;
    }

    public void visit(MetaDataHelper meta) throws Exception {
        visit(meta, context, state);
    }

    @Override
    public void visit(MetaDataHelper meta, ExecutionContext context, VisitContext state) throws Exception {
        // Anything other than a TempTableDef is skipped. So is a node the state will not enter,
        // together with everything under it.
        if (!(meta instanceof TempTableDef) || !state.enter(meta)) {
            return;
        }
        TempTableDef statement = (TempTableDef) meta;
        if (statement.getTable() != null) {
            statement.setTable(visitTable(statement.getTable()));
            // The refs are rebuilt from the new chain because visitTable replaced every node, and
            // the old refs point at nodes the statement no longer holds.
            statement.getTableRefs().clear();
            for (TableNode node = statement.getTable(); node != null; node = node.getJoin() == null ? null : node.getJoin().getTable()) {
                statement.getTableRefs().add(node);
            }
        }
        // This is a copy, so adding the WHERE below leaves the statement's own column list
        // unchanged.
        List<Expression> expressions = new ArrayList<Expression>(statement.getColumns());
        if (statement instanceof Select) {
            // For a SELECT only its expressions are searched, and nothing is added to that list.
            expressions = ((Select) statement).getExpressions();
            if (((Select) statement).getUnion() != null) {
                parent.visit(((Select) statement).getUnion(), context, state);
            }
        } else if (statement.getWhere() != null) {
            expressions.add(statement.getWhere());
        }
        // All subselects are gathered before any is visited, so a visit that rewrites a subtree
        // does not change the search under way.
        List<Select> subselects = new ArrayList<Select>();
        for (Expression expression : expressions) {
            subselects.addAll(TreeRewriter.find(expression, Select.class));
        }
        for (Select subselect : subselects) {
            parent.visit(subselect, context, state);
        }
    }

    /**
     * The node and the nodes it joins, each named as the parent rewrites a statement's target;
     * the alias stays, since the statement refers to the table by it.
     */
    private TableNode visitTable(TableNode node) throws Exception {
        ObjectName name = node.getObjectName();
        TableNode derived = node.getDerivedTable();
        if (node.isDerived()) {
            parent.visit(node.getQuery(), context, state);
            derived = node.getQuery().getTable();
        } else {
            // A throwaway statement that targets the table lets the parent apply its target
            // rewrite and report the name back. It gets its own VisitContext, so the outer state
            // does not record it.
            TempTableDef holder = new TempTableDef(null);
            holder.setTarget(name);
            holder.getTargets().add(name);
            parent.visit(holder, context, VisitContext.create(holder));
            ObjectName renamed = holder.getTarget();
            // This is an identity test: when the parent left the target alone, the node keeps its
            // name object.
            if (renamed != name) {
                name = ObjectName.builder(renamed.getCatalog(), renamed.getSchema(), renamed.getName()).alias(name.getAlias())
                    .displayName(renamed.getDisplayName()).kind(renamed.getKind()).attributes(renamed.getAttributes()).build();
            }
        }
        JoinClause join = node.getJoin();
        if (join != null) {
            // Each joined table is visited in turn, so the whole join chain is renamed and
            // rebuilt.
            join = new JoinClause(join.getType(), visitTable(join.getTable()), join.getCondition(), join.getLeftColumn(), join.getRightColumn());
        }
        return new TableNode(name, derived, join);
    }
}
