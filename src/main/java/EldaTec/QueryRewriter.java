package EldaTec;

/**
 * Rewrites a statement's FROM tree before it runs, giving back the tree to run instead.
 */
abstract class QueryRewriter
{
	/**
	 * The caller runs the returned tree instead of the one passed in.
	 */
	protected abstract TableNode rewrite(TableNode tree) throws Exception;
}
