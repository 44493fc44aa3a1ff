package EldaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * A parenthesised list of values, as the right side of IN or the bounds of BETWEEN; its value is
 * the list of the item values.
 */
public class ListExpression extends ValueExpression {
    /**
     * Any list works, including an empty one, but resolveType then fails.
     */
    private final List<Expression> items;

    public ListExpression(List<Expression> items) {
        this.items = items;
    }

    public List<Expression> getItems() {
        return items;
    }

    @Override
    public Object evaluate(EvaluationContext ctx, ResultData data) throws Exception {
        // Items are evaluated in order on every call, so the result follows the items' order.
        List<Object> values = new ArrayList<>();
        for (Expression item : items) {
            values.add(item.evaluate(ctx, data));
        }
        return values;
    }

    @Override
    public TypeInfo resolveType(EvaluationContext ctx) throws Exception {
        // Only the first item's type is used, and an empty list throws IndexOutOfBoundsException
        // here.
        return items.get(0).resolveType(ctx);
    }

    @Override
    public boolean isConstant() throws Exception {
        for (Expression item : items) {
            if (!item.isConstant()) {
                return false;
            }
        }
        return true;
    }
}
