package EldaTec;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Builds the JSON body of a create or a partial update from values at paths such as
 * "/json/dailyBudget/amount", "/json/patch/$set/name" or "/json/exclude[0]"; toString gives the
 * body.
 */
public class PatchBuilder
{
	private final JSONObject root = new JSONObject();
	private boolean aggregated;

	/** Puts a value at the path, written as the format says; a null value is a JSON null. */
	public void put(String path, String value, int format) throws QueryException
	{
		// JSONObject.NULL keeps the key in the body as null; putting a plain null into a
		// JSONObject removes the key instead.
		place(path, value == null ? JSONObject.NULL : convert(path, value, format));
	}

	/** Puts JSON text at the path as JSON. */
	public void putRaw(String path, String json) throws QueryException
	{
		place(path, parse(path, json));
	}

	/** In aggregated mode the text of an aggregate column is placed as the JSON it holds. */
	public void setAggregated(boolean aggregated)
	{
		this.aggregated = aggregated;
	}

	private Object convert(String path, String value, int format) throws QueryException
	{
		switch (format)
		{
			case ParamFormat.NUMBER:
				try
				{
					// BigDecimal keeps the digits exactly as written, with no rounding through
					// double; surrounding spaces are allowed.
					return new BigDecimal(value.trim());
				}
				catch (NumberFormatException e)
				{
					throw Messages.invalidQuery("The value '{0}' for {1} is not a number.", value, path);
				}
			case ParamFormat.BOOLEAN:
				return StringUtil.toBoolean(value, false);
			case ParamFormat.AGGREGATE:
				// Outside aggregated mode the aggregate's text is sent as a JSON string.
				return aggregated ? parse(path, value) : value;
			default:
				return value;
		}
	}

	private static Object parse(String path, String json) throws QueryException
	{
		try
		{
			return new JSONTokener(json).nextValue();
		}
		catch (JSONException e)
		{
			throw Messages.invalidQuery("The value for {0} is not valid JSON: {1}", path, e.getMessage());
		}
	}

	/** Walks the path below /json/, making the objects and arrays it names. */
	private void place(String path, Object value)
	{
		// For example "/json/patch/$set/name" gives the steps patch, $set, name; the leading slash
		// is optional.
		String[] steps = StringUtil.split(path.replaceFirst("^/?json/", ""), true, '/', true);
		Object node = root;
		for (int i = 0; i < steps.length; i++)
		{
			String name = steps[i];
			int index = -1;
			// A step needs a name before its index. "exclude[0]" gives name exclude and index 0,
			// while a bare "[0]" is kept as a plain name.
			if (name.endsWith("]") && name.indexOf('[') > 0)
			{
				index = Integer.parseInt(name.substring(name.indexOf('[') + 1, name.length() - 1));
				name = name.substring(0, name.indexOf('['));
			}
			// Every step but the last must reach an object. A path that runs through an existing
			// string, number or unindexed array fails with a ClassCastException.
			JSONObject parent = (JSONObject) node;
			boolean last = i == steps.length - 1;
			if (index < 0)
			{
				if (last)
					parent.put(name, value);
				else
					node = parent.has(name) ? parent.get(name) : put(parent, name, new JSONObject());
				continue;
			}
			JSONArray array = parent.has(name) ? parent.getJSONArray(name) : (JSONArray) put(parent, name, new JSONArray());
			if (last)
				array.put(index, value);
			else
				node = index < array.length() && !array.isNull(index) ? array.get(index) : put(array, index, new JSONObject());
		}
	}

	private static Object put(JSONObject parent, String name, Object child)
	{
		parent.put(name, child);
		return child;
	}

	private static Object put(JSONArray parent, int index, Object child)
	{
		parent.put(index, child);
		return child;
	}

	@Override
	public String toString()
	{
		return root.toString();
	}
}
