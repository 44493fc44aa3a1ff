package EldaTec;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * {@code left op right} for +, -, *, /, % and the string concatenation ||; a + with a string
 * operand concatenates too. NULL on either side gives NULL.
 */
public class ArithmeticExpression extends BooleanExpression {
    private final String operator;

    public ArithmeticExpression(Expression left, String operator, Expression right) {
        super(left, right);
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    @Override
    public Object evaluate(EvaluationContext ctx, ResultData data) throws Exception {
        Object left = getLeft().evaluate(ctx, data);
        Object right = getRight().evaluate(ctx, data);
        if (left == null || right == null) {
            return null;
        }
        TypeInfo type = resolveType(ctx);
        EvaluationContext.Converter converter = ctx.getConverter();
        if (type.dataType == DataType.VARCHAR) {
            return converter.convert(left, DataType.VARCHAR, 0, null) + (String) converter.convert(right, DataType.VARCHAR, 0, null);
        }
        BigDecimal a = (BigDecimal) converter.convert(left, DataType.DECIMAL, -1, null);
        BigDecimal b = (BigDecimal) converter.convert(right, DataType.DECIMAL, -1, null);
        boolean whole = type.dataType == DataType.INTEGER || type.dataType == DataType.BIGINT;
        if ((operator.equals("/") || operator.equals("%")) && b.signum() == 0) {
            throw ErrorFactory.create(ErrorCategory.SQL, "Division by zero.");
        }
        BigDecimal result;
        switch (operator) {
            case "+": result = a.add(b); break;
            case "-": result = a.subtract(b); break;
            case "*": result = a.multiply(b); break;
            // Whole numbers divide without a fraction, as SQL integer division does.
            case "/": result = whole ? a.divideToIntegralValue(b) : a.divide(b, MathContext.DECIMAL64); break;
            default: result = a.remainder(b); break;
        }
        return converter.convert(result, type.dataType, type.scale, null);
    }

    /** The wider operand type, at least INTEGER; VARCHAR when the operator concatenates. */
    @Override
    public TypeInfo resolveType(EvaluationContext ctx) throws Exception {
        TypeInfo left = getLeft().resolveType(ctx);
        TypeInfo right = getRight().resolveType(ctx);
        if (operator.equals("||") || operator.equals("+") && (left.dataType == DataType.VARCHAR || right.dataType == DataType.VARCHAR)) {
            return new TypeInfo(DataType.VARCHAR, 0);
        }
        DataType type = TypeRules.widest(TypeRules.widest(left.dataType, right.dataType), DataType.INTEGER);
        if (!type.isNumeric()) {
            throw ErrorFactory.create(ErrorCategory.SQL, "The operator {0} needs numbers, not {1} and {2}.", operator, left.dataType, right.dataType);
        }
        return new TypeInfo(type, operator.equals("*") ? left.scale + right.scale : Math.max(left.scale, right.scale));
    }
}
