package EldaTec;

/**
 * Receives the rows a fetch produced, a page at a time.
 */
public interface PageProvider
{
	/**
	 * Each call delivers one page of rows and may fail with a QueryException.
	 */
	public void addPage(DataRow[] rows) throws QueryException;
}
