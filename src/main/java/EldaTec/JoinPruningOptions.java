package EldaTec;

import java.util.HashSet;
import java.util.Locale;

/**
 * The lineages (derived-table names down to a table, see toLineage) whose outer join may run as
 * an inner join, because the statement drops every row the outer join would pad with nulls.
 */
class JoinPruningOptions
{
	private final HashSet<String> tableNames = new HashSet<String>();

	public HashSet<String> getTableNames()
	{
		return tableNames;
	}

	/**
	 * Joins the names with '/', in lower case since table names are matched ignoring case.
	 */
	public static String toLineage(String[] names)
	{
		StringBuilder sb = new StringBuilder();
		for(String name : names)
		{
			if(sb.length() > 0)
				sb.append('/');
			sb.append(name.toLowerCase(Locale.ROOT));
		}
		return sb.toString();
	}
}
