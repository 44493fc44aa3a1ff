package EldaTec;

/**
 * The kind of a join between two table nodes.
 */
enum JoinType
{
	INNER,
	LEFT,
	RIGHT,
	FULL,
	CROSS
}
