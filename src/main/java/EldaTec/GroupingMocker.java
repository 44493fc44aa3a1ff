package EldaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * The fetch of a grouped SELECT (GROUP BY, or aggregates over the whole table): the rows WHERE
 * keeps, with the columns the statement uses. Grouping, the aggregates, HAVING, ORDER BY and
 * LIMIT run on the rows, so none of them goes to the op.
 */
class GroupingMocker extends DefaultMocker {

    public GroupingMocker(PlanContext source) {
        super(source);
    }

    @Override
    protected Statement mockStatement(PlanContext context, SqlStatement original) throws Exception {
        Select select = context.getSelect();
        // A WHERE term column = value is one the op's request takes as its filter, so the columns
        // only such terms name are not listed: an op whose list picks what it asks for (an
        // analytics report's pivots) would be asked for them too.
        List<Expression> read = new ArrayList<Expression>(select.getExpressions());
        read.remove(select.getWhere());
        for (Expression term : conjuncts(select.getWhere())) {
            if (!(term instanceof BinaryExpression && ((BinaryExpression) term).getOperator() == ComparisonOperator.EQUAL
                    && ((BinaryExpression) term).getLeft() instanceof Identifier && ((BinaryExpression) term).getRight().isConstant())) {
                read.add(term);
            }
        }
        return fetch(context.getTable(), leaves(context, select, read), select.getWhere());
    }
}
