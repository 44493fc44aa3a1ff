package EldaTec;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Arrays;
import java.util.List;

/**
 * An aggregate function over the rows of a group: COUNT, SUM, AVG, MIN or MAX of its operand
 * ({@code COUNT(*)} has a SpecialIdentifier for operand). The grouping computes it once per group
 * into a column named as the aggregate is written; evaluate reads that column.
 */
public class AggregateExpression extends UnaryExpression {
    private static final List<String> FUNCTIONS = Arrays.asList("COUNT", "SUM", "AVG", "MIN", "MAX");
    private final String function;
    private final String name;

    /**
     * @param name the aggregate as written, which names the column its value is computed into
     */
    public AggregateExpression(String function, Expression operand, String name) {
        super(operand, false);
        this.function = function.toUpperCase();
        this.name = name;
    }

    static boolean isFunction(String name) {
        return FUNCTIONS.contains(name.toUpperCase());
    }

    public String getFunction() {
        return function;
    }

    public String getName() {
        return name;
    }

    @Override
    public Object evaluate(EvaluationContext ctx, ResultData data) throws Exception {
        ColumnDescriptor col = ctx.findColumn(new Identifier(name));
        if (col == null) {
            throw ErrorFactory.create(ErrorCategory.SQL, "The aggregate {0} is allowed only in the select list, HAVING and ORDER BY.", name);
        }
        return data.getValue(col.getOrdinal());
    }

    /** COUNT gives BIGINT, AVG DOUBLE, SUM at least BIGINT, MIN and MAX the operand's type. */
    @Override
    public TypeInfo resolveType(EvaluationContext ctx) throws Exception {
        if (function.equals("COUNT")) {
            return new TypeInfo(DataType.BIGINT, 0);
        } else if (function.equals("AVG")) {
            return new TypeInfo(DataType.DOUBLE, 0);
        }
        TypeInfo type = getOperand().resolveType(ctx);
        return function.equals("SUM") ? new TypeInfo(TypeRules.widest(type.dataType, DataType.BIGINT), type.scale) : type;
    }

    @Override
    public boolean isConstant() {
        return false;
    }

    /**
     * The value over the given rows of the source; NULL operands are skipped, and SUM, AVG, MIN
     * and MAX of no value are NULL.
     */
    Object compute(EvaluationContext ctx, ResultData source, List<Integer> rows) throws Exception {
        Object result = null;
        long count = 0;
        for (int row : rows) {
            source.tryAcquireAt(row);
            Object value = getOperand() instanceof SpecialIdentifier ? Boolean.TRUE : getOperand().evaluate(ctx, source);
            if (value == null) {
                continue;
            }
            count++;
            if (function.equals("SUM") || function.equals("AVG")) {
                BigDecimal number = (BigDecimal) ctx.getConverter().convert(value, DataType.DECIMAL, -1, null);
                result = result == null ? number : ((BigDecimal) result).add(number);
            } else if (!function.equals("COUNT") && (result == null || ctx.getComparer().order(value, result) < 0 == function.equals("MIN"))) {
                result = value;
            }
        }
        if (function.equals("COUNT")) {
            return count;
        } else if (function.equals("AVG")) {
            return result == null ? null : ((BigDecimal) result).divide(BigDecimal.valueOf(count), MathContext.DECIMAL64).doubleValue();
        } else if (function.equals("SUM")) {
            TypeInfo type = resolveType(ctx);
            return ctx.getConverter().convert(result, type.dataType, type.scale, null);
        }
        return result;
    }
}
