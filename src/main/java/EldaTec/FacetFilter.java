package EldaTec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A WHERE condition on one column that is sent to the API: a search field, a URL parameter or a
 * targeting facet.
 */
public class FacetFilter
{
	private final ColumnDescriptor column;
	private final List<String> values;
	private final ComparisonOperator operator;

	public FacetFilter(ColumnDescriptor column, List<String> values, ComparisonOperator operator)
	{
		this.column = column;
		this.values = values;
		this.operator = operator;
	}

	public ColumnDescriptor getColumn() { return column; }
	public List<String> getValues() { return values; }
	public ComparisonOperator getOperator() { return operator; }

	/**
	 * Builds the targetingCriteria parameter from the facet filters of the WHERE clause: each AND
	 * filter is one "or" group of the include list, and the OR filters together form one more
	 * group, where the values of filters on the same column share that facet's one entry. A value
	 * becomes the URN of the column's facet entity unless it is one already.
	 */
	public static String combine(List<FacetFilter> andFilters, List<FacetFilter> orFilters) throws QueryException
	{
		StringBuilder groups = new StringBuilder();
		for (FacetFilter f : andFilters)
			groups.append(groups.length() > 0 ? "," : "").append("(or:(").append(f.facet()).append("))");
		if (orFilters.size() > 0)
		{
			Map<String, FacetFilter> byColumn = new LinkedHashMap<String, FacetFilter>();
			for (FacetFilter f : orFilters)
			{
				// Keys are lower case, so filters on the same column written in different case
				// merge into one facet entry.
				FacetFilter same = byColumn.get(f.column.getName().toLowerCase());
				// The values are copied into a new list, so the lists of the filters passed in are
				// never changed.
				List<String> values = new ArrayList<String>(same == null ? f.values : same.values);
				if (same != null)
					values.addAll(f.values);
				// Putting an existing key keeps its first position in the LinkedHashMap. The
				// merged entry takes the later filter's column and operator.
				byColumn.put(f.column.getName().toLowerCase(), new FacetFilter(f.column, values, f.operator));
			}
			StringBuilder or = new StringBuilder();
			for (FacetFilter f : byColumn.values())
				or.append(or.length() > 0 ? "," : "").append(f.facet());
			groups.append(groups.length() > 0 ? "," : "").append("(or:(").append(or).append("))");
		}
		// AND filters [A] and OR filters [B, C] give include:(and:List((or:(A)),(or:(B,C)))). With
		// both lists empty the result is "List()".
		return "&targetingCriteria=(include:(and:List(" + groups + ")))";
	}

	/** "facetUrn:List(valueUrn,...)", URL-encoded as the API reads URNs in a query string. */
	private String facet() throws QueryException
	{
		String facetName = column.getProperty("other:facetname");
		String entity = column.getProperty("other:internalfacetname");
		if (StringUtil.isNullOrEmpty(facetName))
			throw Messages.invalidQuery("The column '{0}' is not a targeting facet.", column.getName());
		StringBuilder sb = new StringBuilder(StringUtil.encodeUrn("urn:li:adTargetingFacet:" + facetName)).append(":List(");
		for (int i = 0; i < values.size(); i++)
		{
			String v = values.get(i);
			// For example, the entity "title" and the value "123" give "urn:li:title:123". A value
			// already starting with "urn:li:" (in any case) is kept as it is.
			String urn = StringUtil.startsWith(v, "urn:li:", true) || StringUtil.isNullOrEmpty(entity) ? v : "urn:li:" + entity + ":" + v;
			sb.append(i > 0 ? "," : "").append(StringUtil.encodeUrn(urn));
		}
		return sb.append(")").toString();
	}
}
