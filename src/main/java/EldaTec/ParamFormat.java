package EldaTec;

/**
 * How PatchBuilder writes a value into a JSON body.
 */
public class ParamFormat
{
	/** A JSON string. */
	public static final int STRING = 0;
	/** A type with no format of its own: written as a JSON string. */
	public static final int DEFAULT = 1;
	/** JSON text (an object or array) of an aggregate column, placed as JSON in aggregated mode. */
	public static final int AGGREGATE = 2;
	/**
	 * These codes are compared as ints, so a new format needs a value not yet used.
	 */
	public static final int NUMBER = 3;
	public static final int BOOLEAN = 4;
}
