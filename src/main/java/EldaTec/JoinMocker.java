package EldaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * The fetch of one table of an inner, left or cross join: the columns the statement uses, the
 * WHERE terms on this table alone when its rows are never padded with nulls, the ON terms on
 * this table alone when the join keeps only its matching rows, and {@code column IN (...)} for
 * each column whose values the rows joined so far give. The join itself runs on the rows.
 */
class JoinMocker extends DefaultMocker {

    public JoinMocker(PlanContext source) {
        super(source);
    }

    @Override
    protected Statement mockStatement(PlanContext context, SqlStatement original) throws Exception {
        TableNode table = context.getTable();
        List<Expression> terms = new ArrayList<Expression>();
        if (!context.isNullSupplied()) {
            for (Expression term : conjuncts(context.getSelect().getWhere())) {
                if (isOn(term, table)) {
                    terms.add(term);
                }
            }
        }
        JoinClause join = context.getJoin();
        if (join != null && join.getType() != JoinType.RIGHT && join.getType() != JoinType.FULL) {
            for (Expression term : conjuncts(join.getCondition())) {
                if (isOn(term, table)) {
                    terms.add(term);
                }
            }
        }
        PropagatedValueMap values = context.getValues();
        if (carriesValues() && values != null) {
            MergeContext merge = new MergeContext(context.getEvaluation().getComparer());
            List<Object> parameters = context.getParameters();
            for (ObjectName column : values.keySet()) {
                PropagatedValue value = values.resolve(column, parameters.size() + 1, PropagationMode.ValuePropagation, merge);
                if (value != null) {
                    parameters.addAll(value.getValues());
                    terms.add(value.toCondition());
                }
            }
        }
        return fetch(table, leaves(context, context.getSelect()), and(terms));
    }

    /** Whether the values the other tables give this table's columns may narrow its fetch. */
    protected boolean carriesValues() {
        return true;
    }
}
