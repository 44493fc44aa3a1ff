/*
 * Parsing flags that by default accept nulls and empty values, compare case-sensitively and are
 * not strict.
 */
package EldaTec;

class ParseOptions
{
	public boolean allowNulls = true;
	public boolean allowEmpty = true;
	public boolean ignoreCase = false;
	public boolean strict = false;
}
