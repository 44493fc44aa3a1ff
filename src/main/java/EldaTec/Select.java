package EldaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT: the select list, FROM, WHERE, GROUP BY, HAVING, ORDER BY, LIMIT/OFFSET and the next
 * member of a UNION. Inside an expression it is a subselect: a scalar value, or the values of its
 * first column on the right of IN.
 */
public class Select extends TempTableDef implements Expression {
    private final List<Expression> groupBy = new ArrayList<>();
    private final List<OrderByItem> orderBy = new ArrayList<>();
    private Expression limit;
    private Expression offset;
    private Select union;
    private boolean unionAll;

    public Select() {
        // A Select is not derived from another statement, so it has no context.
        super(null);
    }

    public List<Expression> getGroupBy() {
        return groupBy;
    }

    /** For a UNION the first member holds the ORDER BY and LIMIT of the whole. */
    public List<OrderByItem> getOrderBy() {
        return orderBy;
    }

    public Expression getLimit() {
        return limit;
    }

    public void setLimit(Expression limit) {
        this.limit = limit;
    }

    public Expression getOffset() {
        return offset;
    }

    public void setOffset(Expression offset) {
        this.offset = offset;
    }

    public Select getUnion() {
        return union;
    }

    public boolean isUnionAll() {
        return unionAll;
    }

    public void setUnion(Select union, boolean all) {
        this.union = union;
        this.unionAll = all;
    }

    /** Every expression of the statement: select list, WHERE, GROUP BY, HAVING and ORDER BY. */
    public List<Expression> getExpressions() {
        // The select list is copied, so adding WHERE and the other terms does not change
        // getColumns().
        List<Expression> list = new ArrayList<>(getColumns());
        if (getWhere() != null) {
            list.add(getWhere());
        }
        list.addAll(groupBy);
        if (getHaving() != null) {
            list.add(getHaving());
        }
        for (OrderByItem item : orderBy) {
            list.add(item.getExpression());
        }
        return list;
    }

    /** A scalar subselect: NULL for no row, an error for more than one. */
    @Override
    public Object evaluate(EvaluationContext ctx, ResultData data) throws Exception {
        ResultData rows = ctx.runSubquery(this);
        // The full row count is checked first, so a second row is an error even though only the
        // first is read.
        if (rows.size() > 1) {
            throw ErrorFactory.create(ErrorCategory.SQL, "A subselect used as a value returned more than one row.");
        }
        // For an empty result tryAcquireAt(0) is false, which gives NULL.
        return rows.tryAcquireAt(0) ? rows.getValue(0) : null;
    }

    /** The values of the first column, for IN. */
    public List<Object> evaluateAll(EvaluationContext ctx) throws Exception {
        ResultData rows = ctx.runSubquery(this);
        List<Object> values = new ArrayList<>();
        // Stops at the first position tryAcquireAt refuses, which is past the last row; an empty
        // result gives an empty list.
        for (int i = 0; rows.tryAcquireAt(i); i++) {
            values.add(rows.getValue(0));
        }
        return values;
    }

    @Override
    public TypeInfo resolveType(EvaluationContext ctx) throws Exception {
        // The type is read from the columns of a real run of the subquery, so resolving it costs a
        // full fetch.
        ColumnDescriptor col = ctx.runSubquery(this).getColumns()[0];
        return new TypeInfo(DataType.fromSqlType(col.getType()), col.getScale());
    }

    /** A subselect does not read the outer row, so it gives one value for the whole statement. */
    @Override
    public boolean isConstant() {
        return true;
    }
}
