package EldaTec;

import java.math.BigDecimal;

/**
 * A constant written in the SQL text: a number, a string, TRUE, FALSE or NULL.
 */
public class Literal extends ValueExpression {
    private final Object value;
    private final DataType type;

    public Literal(Object value, DataType type) {
        this.value = value;
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public Object evaluate(EvaluationContext ctx, ResultData data) {
        return value;
    }

    @Override
    public TypeInfo resolveType(EvaluationContext ctx) {
        // Only a BigDecimal carries a scale: 12.50 gives scale 2, and every other value gives 0.
        return new TypeInfo(type, value instanceof BigDecimal ? ((BigDecimal) value).scale() : 0);
    }

    @Override
    public boolean isConstant() {
        return true;
    }
}
