package EldaTec;

import java.math.BigDecimal;

/**
 * The type of an expression's values: the data type and, for DECIMAL, the scale.
 */
public class TypeInfo {
    public final DataType dataType;
    public final int scale;

    public TypeInfo(DataType dataType, int scale) {
        this.dataType = dataType;
        this.scale = scale;
    }

    /** The type of a bound value. */
    public static TypeInfo of(Object value) {
        // 12.50 as a BigDecimal gives scale 2. Any other value gives scale 0.
        return new TypeInfo(DataType.of(value), value instanceof BigDecimal ? ((BigDecimal) value).scale() : 0);
    }
}
