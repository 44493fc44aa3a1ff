package EldaTec;

/**
 * A value the statement gives a column: an equality on a key of an UPDATE or DELETE, a value of
 * an INSERT or UPDATE, or a value the code adds (such as the analytics "fields").
 */
public class FilterValue
{
	private String name;
	private String value;
	/**
	 * EQUAL is only the default for the no-argument constructor. The four-argument one stores the
	 * operator it is given, even null.
	 */
	private ComparisonOperator operator = ComparisonOperator.EQUAL;
	private ColumnDescriptor column;

	/**
	 * This constructor leaves the name, value and column null until the setters fill them.
	 */
	public FilterValue()
	{
	}

	public FilterValue(String name, String value, ComparisonOperator operator, ColumnDescriptor column)
	{
		this.name = name;
		this.value = value;
		this.operator = operator;
		this.column = column;
	}

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public ComparisonOperator getOperator() { return operator; }
	public ColumnDescriptor getColumn() { return column; }
	public void setColumn(ColumnDescriptor column) { this.column = column; }
}
