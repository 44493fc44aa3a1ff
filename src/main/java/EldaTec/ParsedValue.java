package EldaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * One side of a comparison once parsed: for a column its descriptor and the name it is sent
 * under; for a value its text, or its items when it is a list (IN).
 */
public class ParsedValue
{
	public ColumnDescriptor column;
	public String value;
	private final List<String> values = new ArrayList<String>();
	private FilterHelper.ValueKind kind = FilterHelper.ValueKind.SINGLE;

	public ColumnDescriptor getColumn() { return column; }
	public String getValue() { return value; }
	public List<String> getValues() { return values; }
	public FilterHelper.ValueKind getKind() { return kind; }

	/** Makes this a list value holding the given items. */
	void setValues(List<String> items)
	{
		kind = FilterHelper.ValueKind.LIST;
		values.clear();
		values.addAll(items);
		// value keeps the first item, so a reader of a single value still sees one for a list; an
		// empty list leaves value null.
		value = items.isEmpty() ? null : items.get(0);
	}
}
