package EldaTec;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Types;

/**
 * The value types the engine evaluates with, each with its java.sql.Types code and display size.
 * The numeric types are declared from narrowest to widest.
 */
public enum DataType {
    /**
     * Order matters: isNumeric spans BOOLEAN to DOUBLE and isTemporal everything from DATE on, so
     * a new constant must go in the right place.
     */
    NULL(Types.NULL, 0),
    BOOLEAN(Types.BOOLEAN, 1),
    INTEGER(Types.INTEGER, 11),
    BIGINT(Types.BIGINT, 20),
    DECIMAL(Types.DECIMAL, 38),
    DOUBLE(Types.DOUBLE, 24),
    VARCHAR(Types.VARCHAR, 2000),
    DATE(Types.DATE, 10),
    TIME(Types.TIME, 8),
    TIMESTAMP(Types.TIMESTAMP, 23);

    private final int sqlType;
    private final int size;

    DataType(int sqlType, int size) {
        this.sqlType = sqlType;
        this.size = size;
    }

    public int getSqlType() {
        return sqlType;
    }

    public int getSize() {
        return size;
    }

    public boolean isNumeric() {
        // BOOLEAN counts as numeric, since the converter reads it as 0 or 1.
        return compareTo(BOOLEAN) >= 0 && compareTo(DOUBLE) <= 0;
    }

    public boolean isTemporal() {
        // VARCHAR lies before DATE, so text is not temporal.
        return compareTo(DATE) >= 0;
    }

    /** The type of a Java value as the engine and the JDBC layer hand values around. */
    public static DataType of(Object value) {
        if (value == null) {
            return NULL;
        } else if (value instanceof Boolean) {
            return BOOLEAN;
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return INTEGER;
        } else if (value instanceof Long) {
            return BIGINT;
        } else if (value instanceof BigDecimal || value instanceof BigInteger) {
            return DECIMAL;
        } else if (value instanceof Number) {
            // Float, and any other Number subclass, is DOUBLE.
            return DOUBLE;
        } else if (value instanceof java.sql.Date) {
            // java.sql.Date and Time extend java.util.Date, so they are tested before the
            // TIMESTAMP case.
            return DATE;
        } else if (value instanceof java.sql.Time) {
            return TIME;
        } else if (value instanceof java.util.Date) {
            return TIMESTAMP;
        }
        // Strings and every other object are VARCHAR.
        return VARCHAR;
    }

    /** The type for a java.sql.Types code; codes with no own type read as VARCHAR. */
    public static DataType fromSqlType(int sqlType) {
        switch (sqlType) {
            case Types.NULL: return NULL;
            case Types.BIT: case Types.BOOLEAN: return BOOLEAN;
            case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: return INTEGER;
            case Types.BIGINT: return BIGINT;
            case Types.DECIMAL: case Types.NUMERIC: return DECIMAL;
            case Types.REAL: case Types.FLOAT: case Types.DOUBLE: return DOUBLE;
            case Types.DATE: return DATE;
            // The time-zone variants map to the plain TIME and TIMESTAMP types.
            case Types.TIME: case Types.TIME_WITH_TIMEZONE: return TIME;
            case Types.TIMESTAMP: case Types.TIMESTAMP_WITH_TIMEZONE: return TIMESTAMP;
            default: return VARCHAR;
        }
    }
}
