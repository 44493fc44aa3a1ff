package EldaTec;

import java.util.List;

/**
 * What a mocker works from: the clause (group member) of a SELECT that a table's op cannot run,
 * the statement, the FROM table whose fetch is built, and for a table of a join the values the
 * other tables' rows give its columns; plus the execution the fetch runs in, and the source and
 * metadata nested statements are planned with.
 */
public class PlanContext {

    /** The parts of a SELECT, as the planner names the one a table's op cannot run. */
    public enum GroupMember {
        /** An aggregate in a SELECT with no FROM. */
        NoTableSelectListItem,
        /** A subselect in WHERE. */
        Where,
        /** A table of an inner, left or cross join. */
        Join,
        /** A table of a right or full join, all of whose rows may be kept. */
        Full,
        /** A derived table: a subselect in FROM. */
        SubSelect,
        /**
         * UNION with another statement.
         */
        Union,
        /**
         * GROUP BY, or an aggregate in a SELECT that has a FROM.
         */
        Grouping,
        /** HAVING without GROUP BY, which makes the whole table one group. */
        Having,
        /** A select-list item that is not a column of the table. */
        SelectListItem,
        /** ORDER BY of something that is not a column of the table. */
        OrderBy,
        /**
         * OFFSET, which fetchMember never leaves to the op.
         */
        Offset,
        /** LIMIT after a WHERE or ORDER BY the op may not run whole. */
        Limit
    }

    /** How two expressions stand in one tree. */
    public enum Nesting {
        NotNested,
        /**
         * The two are the same object.
         */
        Same,
        /** The first lies inside the second. */
        Inside,
        /** The second lies inside the first. */
        Outside
    }

    /** Makes the planner for a statement. */
    public interface PlannerSource {
        Planner createPlanner(MetaDataHelper statement);
    }

    private final GroupMember member;
    private final Select select;
    private final PlannerSource source;
    private final MetaDataHelper metaData;
    private final TableNode table;
    private final JoinClause join;
    private final boolean nullSupplied;
    private final PropagatedValueMap values;
    private final EvaluationContext evaluation;
    /**
     * Contexts made by Planner.plan carry no parameters, values, join or evaluation; Planner.fetch
     * fills them.
     */
    private final List<Object> parameters;

    /**
     * @param table the table whose fetch the mocker builds
     * @param join the join that joins the table to the ones before it, or null
     * @param nullSupplied true when an outer join pads the table's missing rows with nulls, so
     *     WHERE conditions on it cannot go to its fetch
     * @param values the values known for the table's columns, or null
     * @param parameters the fetch's parameter values; mockers add the values they bind
     */
    PlanContext(GroupMember member, Select select, PlannerSource source, MetaDataHelper metaData, TableNode table,
            JoinClause join, boolean nullSupplied, PropagatedValueMap values, EvaluationContext evaluation, List<Object> parameters) {
        this.member = member;
        this.select = select;
        this.source = source;
        this.metaData = metaData;
        this.table = table;
        this.join = join;
        this.nullSupplied = nullSupplied;
        this.values = values;
        this.evaluation = evaluation;
        this.parameters = parameters;
    }

    /** The same context for another clause of the given (fetch) statement. */
    PlanContext with(GroupMember member, Select select) {
        // The parameters list is passed on as the same object, so values bound by a later clause's
        // mocker join the same list.
        return new PlanContext(member, select, source, metaData, table, join, nullSupplied, values, evaluation, parameters);
    }

    public GroupMember getGroupMember() {
        return member;
    }

    public Select getSelect() {
        return select;
    }

    public PlannerSource getPlannerSource() {
        return source;
    }

    public MetaDataHelper getMetaData() {
        return metaData;
    }

    public TableNode getTable() {
        return table;
    }

    public JoinClause getJoin() {
        return join;
    }

    public boolean isNullSupplied() {
        return nullSupplied;
    }

    public PropagatedValueMap getValues() {
        return values;
    }

    public EvaluationContext getEvaluation() {
        return evaluation;
    }

    public List<Object> getParameters() {
        return parameters;
    }

    /** Where sub stands to other (an expression) in one tree. */
    public static Nesting nesting(Expression sub, Object other) throws Exception {
        // Identity, not equality: two equal expressions at different places in the tree are not
        // Same.
        if (sub == other) {
            return Nesting.Same;
        } else if (other instanceof Expression && contains((Expression) other, sub)) {
            return Nesting.Inside;
        } else if (other instanceof Expression && contains(sub, (Expression) other)) {
            return Nesting.Outside;
        }
        return Nesting.NotNested;
    }

    private static boolean contains(Expression tree, Expression node) throws Exception {
        return TreeRewriter.find(tree, Expression.class).contains(node);
    }
}
