package EldaTec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The values a column of one side of a join can take to matter, as the other side's rows give
 * them. merge keeps what both constraints allow (AND), combine what either allows (OR); a
 * value with no list stands for any value. Once bound to a column it is the condition
 * {@code column IN (?, ...)} of that side's request, its values bound from parameter firstParameter on.
 */
class PropagatedValue {
    /** The values, or null for any value. */
    private final List<Object> values;
    private ObjectName column;
    private int firstParameter;

    /**
     * The values are copied, so later changes to the given collection do not reach this value. A
     * null collection means any value.
     */
    public PropagatedValue(Collection<?> values) {
        this.values = values == null ? null : new ArrayList<Object>(values);
    }

    /**
     * AND: with no list on either side (other being null counts as any value), the other side's
     * list is kept, without duplicates. Example: [1, 2, 2, 3] merged with [2, 3, 4] gives [2, 3].
     */
    public PropagatedValue merge(PropagatedValue other, PropagationMode mode, MergeContext ctx) throws Exception {
        if (other == null || other.values == null) {
            return new PropagatedValue(distinct(values, ctx));
        } else if (values == null) {
            return new PropagatedValue(distinct(other.values, ctx));
        }
        List<Object> both = new ArrayList<Object>();
        // This side is deduplicated first, so a value found once in other is still added only
        // once.
        for (Object value : distinct(values, ctx)) {
            if (indexOf(other.values, value, ctx) >= 0) {
                both.add(value);
            }
        }
        return new PropagatedValue(both);
    }

    public PropagatedValue combine(PropagatedValue other, PropagationMode mode, MergeContext ctx) throws Exception {
        // With no other side, this side is kept as it is, without duplicates.
        if (other == null) {
            return new PropagatedValue(distinct(values, ctx));
        } else if (values == null || other.values == null) {
            return new PropagatedValue(null);
        }
        // Example: [1, 2] combined with [2, 3] gives [1, 2, 3], in first-seen order.
        List<Object> either = new ArrayList<Object>(values);
        either.addAll(other.values);
        return new PropagatedValue(distinct(either, ctx));
    }

    /**
     * The value as a request can use it: NULL equals nothing, so it is dropped; null when any value
     * may match, since then there is nothing to pass on.
     */
    public PropagatedValue finish(PropagationMode mode) throws Exception {
        if (values == null) {
            return null;
        }
        List<Object> known = new ArrayList<Object>(values);
        // This removes every null entry, not just the first.
        known.removeAll(Collections.singleton(null));
        return new PropagatedValue(known);
    }

    public void bind(ObjectName column, int firstParameter) throws Exception {
        this.column = column;
        this.firstParameter = firstParameter;
    }

    List<Object> getValues() {
        return values;
    }

    /** {@code column IN (?, ...)} over the bound parameters. */
    Expression toCondition() {
        List<Expression> parameters = new ArrayList<Expression>();
        // There is one parameter per value, numbered from firstParameter: three values bound from
        // 4 give (?4, ?5, ?6). Call bind first, on a value that has a list.
        for (int i = 0; i < values.size(); i++) {
            parameters.add(new Parameter(firstParameter + i));
        }
        return new BinaryExpression(new Identifier(column, null, null, null, 0), ComparisonOperator.IN, new ListExpression(parameters));
    }

    /**
     * This keeps the first occurrence of each value, in order.
     */
    private static List<Object> distinct(List<Object> values, MergeContext ctx) throws Exception {
        if (values == null) {
            return null;
        }
        List<Object> result = new ArrayList<Object>();
        for (Object value : values) {
            if (indexOf(result, value, ctx) < 0) {
                result.add(value);
            }
        }
        return result;
    }

    private static int indexOf(List<Object> values, Object value, MergeContext ctx) throws Exception {
        for (int i = 0; i < values.size(); i++) {
            // Two nulls match by identity. ctx.same is only asked when value is not null, so a
            // null never matches a non-null entry.
            if (values.get(i) == value || value != null && ctx.same(values.get(i), value)) {
                return i;
            }
        }
        return -1;
    }
}
