/*
 * Builds and caches one mocked Statement for a PlanContext and provides static helpers for
 * subclasses. getStatement calls the subclass's mockStatement, logs a non-null result and keeps
 * it, while create picks the concrete mocker from the context's group member. The helpers plan a
 * Select against a context, wrap a TempTableDef under an alias with a leading object column,
 * collect column leaves from an expression tree, and hand out numbered names from a shared
 * counter.
 */
package EldaTec;

import java.util.List;

public abstract class StatementMocker {
    private final PlanContext source;
    /**
     * Stays null until a getStatement call produces a statement.
     */
    private Statement mocked;

    /**
     * Shared by all instances and incremented by uniqueName, so the first name ends in 1000.
     */
    private static int count = 1000;


    /**
     * Construct the abstract Mocker.
     * @param source the plan context to mock
     */
    public StatementMocker(PlanContext source) {
        this.source = source;
    }
    
    public Statement getStatement(SqlStatement original) throws Exception {
        // Lazy and cached: later calls return the first result whatever original they receive. A
        // null result is not kept, so the next call tries again.
        if (mocked == null)     mocked = createStatement(original);
        return mocked;
    }

    private Statement createStatement(SqlStatement original) throws Exception {
        Statement statement = mockStatement(source, original);
        if (statement != null) Logging.forStatement(original).log("Mocking statement created by " + this + " : " + statement, LogLevel.COMMENTS);
        return statement;
    }

    /**
     * Build the mocked statement for the given context.
     */
    protected abstract Statement mockStatement(PlanContext context,SqlStatement original) throws Exception;

    /**
     * Returns true if the mock can be skipped for this clause.
     */
    public boolean isSkipped() {
        return false;
    }


    //---Static methods used by subclasses----


    protected static Plan planFor(Select select, PlanContext source) throws Exception {
        // Builds a planner from the context's metadata and passes false as plan's second argument.
        Planner planner = getPlanner(source);
        return planner.plan(select, false);
    }

    protected static Planner getPlanner(PlanContext source) {
        MetaDataHelper md = source.getMetaData();
        return source.getPlannerSource().createPlanner(md);
    }

    static TempTableDef wrapSelect(TempTableDef target, String alias, Expression expression) {
        // A fresh collection means the result holds exactly the one object column.
        return wrapSelectWith(target, alias, expression, new ColumnCollection<Column>());
    }

    static TempTableDef wrapSelectWith(TempTableDef target, String alias, Expression expression, ColumnCollection<Column> columns) {
        ObjectName targetName = ObjectName.builderFrom(target).alias(alias).build();
        // Changes the caller's collection: a clone of the aliased target name is inserted at index
        // 0, ahead of any existing columns.
        columns.add(0,new ObjectColumn((ObjectName) targetName.clone()));
        TempTableDef statement = new TempTableDef(target.getContext());
        statement.setColumns(columns);
        statement.setTarget(targetName);
        statement.setExpression(expression);
        return statement;
    }

    protected static boolean collectLeaves(Expression sub, 
                                           List<Object> hasColumns,
                                           ColumnCollection<Column> leaves, 
                                           PlanContext leftContext,
                                           boolean best) throws Exception {
        // Literals and parameters are never collected and return false.
        if (sub instanceof Literal || sub instanceof Parameter) return false;
        boolean shouldCollect = true;
        // With best set, any hasColumns entry that is nested with sub in either direction stops
        // sub from being collected.
        if (best && hasColumns != null) {
            for (Object other : hasColumns) {
                if (PlanContext.nesting(sub, other) == PlanContext.Nesting.NotNested) continue;
                shouldCollect = false;
                break;
            }
        }
        if (shouldCollect && sub instanceof Select) {
            Plan subPlan = planFor((Select) sub, leftContext);
            // A sub-select whose plan is not supported is not collected, and its expressions are
            // searched instead.
            if (!subPlan.isSupported()) shouldCollect = false;
        }
        // A collectable column is added and ends the descent there.
        if (shouldCollect && sub instanceof Column) {
            leaves.add((Column)sub);
            return true;
        }
        if (sub instanceof Select) {
            // Children are searched with best inverted, so children of a collectable node skip the
            // nesting check. Example: a+b with best false returns true and adds both a and b.
            for (Expression sub2 : ((Select)sub).getExpressions()) collectLeaves(sub2, hasColumns, leaves, leftContext, !shouldCollect);
        } else if (sub instanceof BinaryExpression) {
            BinaryExpression aSub = (BinaryExpression) sub;
            collectLeaves(aSub.getLeft(), hasColumns, leaves, leftContext, !shouldCollect);
            collectLeaves(aSub.getRight(), hasColumns, leaves, leftContext, !shouldCollect);
        } else if (sub instanceof BooleanExpression) {
            BooleanExpression aSub = (BooleanExpression) sub;
            collectLeaves(aSub.getLeft(), hasColumns, leaves, leftContext, !shouldCollect);
            collectLeaves(aSub.getRight(), hasColumns, leaves, leftContext, !shouldCollect);
        } else if (sub instanceof UnaryExpression) {
            collectLeaves(((UnaryExpression) sub).getOperand(), hasColumns, leaves, leftContext, !shouldCollect);
        } else if (sub instanceof ListExpression) {
            for (Expression condition : ((ListExpression)sub).getItems()) {
                collectLeaves(condition, hasColumns, leaves, leftContext, !shouldCollect);
            }
        } else if (sub instanceof CaseExpression) {
            for (Expression part : ((CaseExpression)sub).getParts()) {
                collectLeaves(part, hasColumns, leaves, leftContext, !shouldCollect);
            }
        }
        // True means sub was collectable, even when it is not a column and nothing was added for
        // it.
        return shouldCollect;
    }

    public static StatementMocker create(PlanContext source) {
        switch (source.getGroupMember()) {
            case NoTableSelectListItem :
                return new NoTableSelectMocker(source);
            case Where :
                return new WhereMocker(source);
            case Join :
                return new JoinMocker(source);
            case Grouping :
                return new GroupingMocker(source);
            case Having :
                return new HavingMocker(source);
            case OrderBy :
                return new OrderByMocker(source);
            case Offset :
                return new OffsetMocker(source);
            case Limit :
                // Limit maps to NestedQueryRewriter; any group member not listed falls back to
                // DefaultMocker.
                return new NestedQueryRewriter(source);
            case SubSelect :
                return new SubSelectMocker(source);
            case Union :
                return new UnionMocker(source);
            case SelectListItem :
                return new SelectListItemMocker(source);
            case Full :
                return new FullMocker(source);
            default :
                return new DefaultMocker(source);
        }
    }



    public static String uniqueName(String base) {
        // Example: uniqueName("t") returns t1000 on first use, then t1001.
        return base + (count++);
    }
}
