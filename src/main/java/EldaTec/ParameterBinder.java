package EldaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives an expression with its ? parameters replaced by the values bound to them, so a request
 * builder reads them as constants. The parsed statement itself is left as it is: a prepared
 * statement runs it again with other values.
 */
public class ParameterBinder
{
	/** The bound copy of a condition or value; parts without parameters are kept as they are. */
	public Expression bind(Expression e, EvaluationContext ctx) throws Exception
	{
		if (e instanceof Parameter)
		{
			Object value = e.evaluate(ctx, null);
			// The literal's type is taken from the bound value.
			return new Literal(value, DataType.of(value));
		}
		if (e instanceof LogicalExpression)
		{
			LogicalExpression l = (LogicalExpression) e;
			return new LogicalExpression(bind(l.getLeft(), ctx), l.getOperator(), bind(l.getRight(), ctx));
		}
		if (e instanceof BinaryExpression)
		{
			BinaryExpression b = (BinaryExpression) e;
			return new BinaryExpression(bind(b.getLeft(), ctx), b.getOperator(), bind(b.getRight(), ctx));
		}
		if (e instanceof GroupExpression)
			return new GroupExpression(bind(((GroupExpression) e).getExpression(), ctx));
		if (e instanceof ListExpression)
		{
			List<Expression> items = new ArrayList<Expression>();
			for (Expression item : ((ListExpression) e).getItems())
				items.add(bind(item, ctx));
			return new ListExpression(items);
		}
		// Other node kinds are returned as they are, and a ? nested inside them stays a Parameter.
		return e;
	}

	/**
	 * A copy of the statement for a request builder: its WHERE and its column values bound, the
	 * rest (targets, tables, ORDER BY) shared with the original.
	 */
	public TempTableDef bindStatement(TempTableDef s, EvaluationContext ctx) throws Exception
	{
		TempTableDef copy = s instanceof Select ? new Select() : new TempTableDef(s.getContext());
		if (s instanceof Select)
			((Select) copy).getOrderBy().addAll(((Select) s).getOrderBy());
		copy.setName(s.getName());
		copy.setTarget(s.getTarget());
		// The table, target, targets and refs are shared objects, so changing one in place also
		// changes the original.
		copy.setTable(s.getTable());
		copy.getTargets().addAll(s.getTargets());
		copy.getTableRefs().addAll(s.getTableRefs());
		if (s.getWhere() != null)
			copy.setWhere((ValueExpression) bind(s.getWhere(), ctx));
		ColumnCollection<Column> columns = new ColumnCollection<Column>();
		for (Column c : s.getColumns())
		{
			Expression value = c.getExpression() == null ? null : bind(c.getExpression(), ctx);
			// The result is the same object only for a null expression or a kind that bind does
			// not rebuild; such a column is kept as it is.
			if (value == c.getExpression())
				columns.add(c);
			else if (c instanceof Identifier)
			{
				Identifier id = (Identifier) c;
				// The identifier keeps its name, type, label, scope and position, and only its
				// expression is replaced.
				Identifier bound = new Identifier(id.getObjectName(), id.getType(), id.getLabel(), id.getScope(), id.getPosition());
				bound.setExpression(value);
				columns.add(bound);
			}
			else
				columns.add(new Column(c.getName(), value));
		}
		copy.setColumns(columns);
		return copy;
	}
}
