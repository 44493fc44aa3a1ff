package EldaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the rows a fetch accepted, in the order they were read.
 */
public class EntityWriter
{
	private final List<DataRow> rows = new ArrayList<DataRow>();

	public void write(DataRow row)
	{
		rows.add(row);
	}

	public DataRow[] getRows()
	{
		// A new array each call, so later writes do not change it.
		return rows.toArray(new DataRow[rows.size()]);
	}
}
