package EldaTec;

/**
 * A URL parameter taken from the WHERE clause; its name fills the matching {placeholder} of a
 * table's URL template.
 */
public class QueryParam
{
	public String name;
	public String value;

	/**
	 * Neither field is checked, so either may be null.
	 */
	public QueryParam(String name, String value)
	{
		this.name = name;
		this.value = value;
	}
}
