package EldaTec;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fetch of a SELECT whose WHERE holds subselects, which no op runs: each subselect runs first
 * and the fetch's WHERE takes its values as parameters ({@code x IN (?, ...)} for a subselect
 * right of IN, {@code ?} for one used as a value).
 */
class WhereMocker extends DefaultMocker {

    public WhereMocker(PlanContext source) {
        super(source);
    }

    @Override
    protected Statement mockStatement(PlanContext context, SqlStatement original) throws Exception {
        Select select = context.getSelect();
        EvaluationContext ctx = context.getEvaluation();
        List<Object> parameters = context.getParameters();
        // Keyed by node identity, so two subselects that look alike each keep their own
        // replacement, and the rewrite matches exactly the nodes found here.
        final Map<Expression, Expression> bound = new IdentityHashMap<Expression, Expression>();
        // IN and NOT IN subselects are bound first, so the second loop skips them instead of
        // running them for a single value.
        for (BinaryExpression term : TreeRewriter.find(select.getWhere(), BinaryExpression.class)) {
            ComparisonOperator op = term.getOperator();
            if ((op == ComparisonOperator.IN || op == ComparisonOperator.NOT_IN) && term.getRight() instanceof Select) {
                List<Expression> items = new ArrayList<Expression>();
                // A subselect that returns no rows gives an empty list.
                for (Object value : ((Select) term.getRight()).evaluateAll(ctx)) {
                    parameters.add(value);
                    // Parameter positions are 1-based, so the size after the add is the new
                    // value's position. With two earlier parameters, three values become 3, 4 and
                    // 5.
                    items.add(new Parameter(parameters.size()));
                }
                bound.put(term.getRight(), new ListExpression(items));
            }
        }
        // Every other subselect in WHERE is run once and stands in as one value.
        for (Select subselect : TreeRewriter.find(select.getWhere(), Select.class)) {
            if (!bound.containsKey(subselect)) {
                parameters.add(subselect.evaluate(ctx, null));
                bound.put(subselect, new Parameter(parameters.size()));
            }
        }
        Select fetch = copy(select);
        // The rewrite starts at the WHERE root, which has no parent. The result is set on the
        // fetch, not on the select it was read from.
        fetch.setWhere((ValueExpression) TreeRewriter.rewrite(select.getWhere(), null, new NodeRewriteRule() {
            @Override
            public boolean matches(Expression self, Expression parent) {
                return bound.containsKey(self);
            }

            @Override
            public Expression rewrite(Expression self, Expression parent) {
                return bound.get(self);
            }
        }));
        return fetch;
    }
}
