package EldaTec;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The base of a source's query builder: the statement, the table's columns, what the statement
 * gives (filter values by lower-case column name) and the WHERE conditions the request leaves out
 * (whereClauses), which the engine evaluates on the rows the request returns.
 */
public abstract class BaseQuery
{
	protected Statement source;
	/** Every column and input of the table. */
	protected ConnectionProperties columns;
	protected StatementType statementType;
	protected String tableName;
	/** The built URL path (or the write URL), relative to the API root. */
	protected String query;
	/**
	 * Keys are lower-cased names, so "Id" and "ID" share one entry; a Hashtable takes no null keys
	 * or values.
	 */
	protected Hashtable<String, FilterValue> filterValues = new Hashtable<String, FilterValue>();
	protected List<WhereClause> whereClauses = new ArrayList<WhereClause>();

	/** Sets the statement, table and columns the builder works on. */
	public void init(Statement source, ConnectionProperties columns, String tableName, StatementType statementType)
	{
		this.source = source;
		this.columns = columns;
		this.tableName = tableName;
		this.statementType = statementType;
	}

	public abstract String buildQuery() throws QueryException;

	public abstract void prepareQuery() throws QueryException;

	public abstract void collectFilters() throws QueryException;

	/** Returns true when the request sorts by the item. */
	public abstract boolean applySort(OrderByItem obi) throws QueryException;

	public abstract void collectValues(Hashtable<String, FilterValue> values) throws QueryException;

	/**
	 * Takes {@code key op value} of the WHERE clause (isOr when it is under an OR); returns false
	 * when the request does not take it. The base keeps a SELECT's conditions that are not under
	 * an OR as filter values, so the request and the mirror columns see them; an UPDATE or DELETE
	 * takes only an equality on a column every write needs in its URL (other:requiredInCUDCriteria,
	 * such as a campaign's AdAccountId).
	 */
	public boolean applyKeyValue(ComparisonOperator keyOperator, ParsedValue key, ParsedValue value, boolean isOr) throws QueryException
	{
		// Only an equality counts as required criteria, and a column without the attribute counts
		// as not required.
		boolean requiredCriteria = keyOperator == ComparisonOperator.EQUAL && StringUtil.toBoolean(key.column.getAttribute("other:requiredInCUDCriteria"), false);
		// && binds before ||, so any condition under an OR is refused, and so is a write's
		// condition on a column that is not required criteria.
		if (statementType != StatementType.SELECT && !requiredCriteria || isOr)
			return false;
		// put replaces an earlier value for the same column, whereas addFilterValue refuses the
		// second one.
		filterValues.put(key.column.getName().toLowerCase(), new FilterValue(key.value, value.value, keyOperator, key.column));
		return true;
	}

	/** Offers each {@code column op constant} of the condition to applyKeyValue. */
	private void applyKeyValues(Expression e, boolean isOr) throws QueryException
	{
		if (e instanceof LogicalExpression)
		{
			LogicalExpression l = (LogicalExpression) e;
			// Once an OR is met, everything beneath it counts as under an OR, including nested
			// ANDs.
			applyKeyValues(l.getLeft(), isOr || l.getOperator() == LogicalOperator.Or);
			applyKeyValues(l.getRight(), isOr || l.getOperator() == LogicalOperator.Or);
		}
		else if (e instanceof GroupExpression)
			applyKeyValues(((GroupExpression) e).getExpression(), isOr);
		else if (e instanceof BinaryExpression)
		{
			BinaryExpression b = (BinaryExpression) e;
			ParsedValue key = new ParsedValue();
			ParsedValue value = new ParsedValue();
			// Comparisons that are not column against constant are skipped. A BETWEEN is not a
			// BinaryExpression, so it is never offered. The result of applyKeyValue is not used
			// here.
			if (FilterHelper.parseComparison(b, key, value, columns, b.getOperator(), "other:internalcolumnname"))
				applyKeyValue(b.getOperator(), key, value, isOr);
		}
	}

	public String getPath()
	{
		return query;
	}

	public Hashtable<String, FilterValue> getFilters()
	{
		return filterValues;
	}

	/** Records a value the statement gives a column; a column may be given only once. */
	public void addFilterValue(FilterValue fv) throws QueryException
	{
		// The duplicate check ignores case, so "Id" after "ID" is refused.
		if (filterValues.containsKey(fv.getName().toLowerCase()))
			throw Messages.invalidQuery("The column '{0}' is given more than once.", fv.getName());
		filterValues.put(fv.getName().toLowerCase(), fv);
	}

	/** An OR the request cannot split stays whole for the engine. */
	public void addOrCondition(LogicalExpression or) throws QueryException
	{
		whereClauses.add(new WhereClause(or, ClauseType.Where));
	}

	/**
	 * Checks that every column the statement names is a column of the table, and offers the
	 * WHERE clause's conditions to applyKeyValue.
	 */
	public void prepareColumns() throws QueryException
	{
		for (Column c : source.getColumns())
		{
			// Only plain identifiers are looked up; SpecialIdentifier names and other kinds of
			// column pass unchecked.
			if (c instanceof Identifier && !(c instanceof SpecialIdentifier) && columns.getDescriptor(c.getName()) == null)
				throw Messages.invalidQuery("Column not found: {0}.", c.getName());
		}
		// Column names are checked first, so an unknown column fails before any condition is
		// taken.
		if (source.getWhere() != null)
			applyKeyValues(source.getWhere(), false);
	}

	/**
	 * Fills a write URL template from the statement's values: a {placeholder} takes the value of
	 * the column of that name (ignoring case), URL-encoded. entityUrl picks, among the templates
	 * whose placeholders all have values, the one with the most placeholders (the entity itself
	 * rather than its collection); otherwise the first such template is taken. This source's
	 * caller gives the other flags false, so they are not read.
	 */
	public static String buildRequestUrl(Hashtable<String, FilterValue> values, String[] urls, boolean appendValues, boolean requireAll,
			boolean encodeNames, boolean keepPlaceholders, boolean entityUrl, boolean absolute) throws QueryException
	{
		if (urls.length == 0)
			throw Messages.error("The table has no URL for this statement.");
		Hashtable<String, String> given = new Hashtable<String, String>();
		for (FilterValue fv : values.values())
			if (fv.getValue() != null)
				given.put(fv.getName().toLowerCase(), fv.getValue());
		// Names are lower-cased so placeholders match them without regard to case.
		return FilterHelper.fillTemplate(urls, given, !entityUrl);
	}
}
