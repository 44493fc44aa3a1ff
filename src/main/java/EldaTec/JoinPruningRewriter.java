/*
 * Rewrites a table tree, turning LEFT, RIGHT and FULL joins into INNER joins when the lineage of
 * enclosing derived-table names plus the node's own table name is listed in the options. Each node
 * is rebuilt through the builder, with its rewritten derived table and join. The derived-table
 * recursion carries an extended name streak, while the right side of a join keeps the parent's
 * streak. With no options the name set is empty and no join changes.
 */
package EldaTec;

import java.util.ArrayList;
import java.util.HashSet;

class JoinPruningRewriter extends QueryRewriter 
{
	private final HashSet<String> tableNames;
	
	public JoinPruningRewriter(JoinPruningOptions options)
	{
		this.tableNames = options == null ? new HashSet<String>() : options.getTableNames();
	}

	public JoinPruningRewriter() 
	{
		this(null);
	}

	@Override
	protected TableNode rewrite(TableNode tree) throws Exception
	{
		return rewriteTree(tree, new ArrayList<String>());
	}
	
	private TableNode rewriteTree(TableNode node,
			ArrayList<String> derivedTables) throws Exception 
	{
		if(node == null) 
			return null;
		
		TableNode derivedTable = node.getDerivedTable();
		
		// The copy keeps the extended streak local to this subtree, so sibling joins don't see the
		// derived table's name.
		if(node.isDerived())
		{
			// Keep track of all the derived tables to determine the streak required to determine if a left join is required.
			ArrayList<String> streak = copyList(derivedTables);
			addIfAbsent(streak, node.getName());
			derivedTable = rewriteTree(derivedTable, streak);
		}
		
		JoinClause join = node.getJoin();
		JoinClause newJoin = null;
		
		if(join != null)
		{
			TableNode rightTable = rewriteTree(join.getTable(), derivedTables);
			JoinType joinType = join.getType();
			if(canPrune(node, derivedTables, joinType)) 
				joinType = JoinType.INNER;

            newJoin = new JoinClause(joinType, rightTable, join.getCondition(), join.getLeftColumn(), join.getRightColumn());
		}

        return TableNode.builder(node).derivedTable(derivedTable).join(newJoin).build();
	}
	
	private boolean canPrune(TableNode node,
			ArrayList<String> derivedTables, JoinType joinType) 
	{
		// Only outer joins are candidates; INNER and other join types are kept unchanged.
		if(joinType.equals(JoinType.LEFT) || 
				joinType.equals(JoinType.RIGHT) || 
				joinType.equals(JoinType.FULL))
		{
			String lineage = JoinPruningOptions.toLineage(getLineageNames(derivedTables, node));
			
			// An empty lineage never matches, even when the option set is not empty.
			if(!StringUtil.isEmpty(lineage) &&
						tableNames.contains(lineage))
			{
				return true;
			}
		}
		
		return false;
	}

	private String[] getLineageNames(ArrayList<String> derivedTables,
			TableNode node) 
	{
		ArrayList<String> streak = copyList(derivedTables);
		addIfAbsent(streak, getTableName(node));
		return streak.toArray(new String[streak.size()]);
	}

	/**
	 * A nameless derived table takes the name of its inner table, searched down as many levels as
	 * needed.
	 */
	private String getTableName(TableNode node) 
	{
		if(node == null)
			return null;
		else if(!StringUtil.isEmpty(node.getName()))
			return node.getName();
		else if(node.isDerived())
			return getTableName(node.getDerivedTable());
		return node.getName();
	}

	private ArrayList<String> copyList(ArrayList<String> list)
	{
		ArrayList<String> newList = new ArrayList<String>();
		if(list != null)
			for(int x = 0; x < list.size(); x++)
				newList.add(list.get(x));
		return newList;
	}
	
	/**
	 * Only a case-insensitive repeat of the last entry is skipped: [a, b] plus "B" stays [a, b],
	 * but [a, b] plus "a" becomes [a, b, a].
	 */
	private void addIfAbsent(ArrayList<String> list, String addition) 
	{
		if(StringUtil.isEmpty(addition))
			return;
		
		if(list.size() > 0 && StringUtil.equalsIgnoreCase(list.get(list.size() - 1),addition))
			return;
		
		list.add(addition);
	}		
}
