package EldaTec;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * What expressions evaluate against: the columns of the rows being read and the names their table
 * goes by, the bound parameters, the results of subselects, and the rules to convert and compare
 * values.
 */
public class EvaluationContext {
    /**
     * Shared by every context; neither Converter nor Comparer keeps state.
     */
    static final Converter CONVERTER = new Converter();
    private static final Comparer COMPARER = new Comparer();

    private final SqlEngine engine;
    private final QueryBlock query;
    /** Subselects do not read the outer row, so each runs once per statement. */
    private final Map<Select, ResultData> subqueries;
    private ColumnDescriptor[] columns = new ColumnDescriptor[0];
    private String[] tableNames = new String[0];
    /** For rows joined from several tables, the names each column's table goes by; else null. */
    private String[][] columnTables;

    public EvaluationContext(SqlEngine engine, QueryBlock query) {
        // A fresh cache, so each statement run starts with no subselect results.
        this(engine, query, new HashMap<Select, ResultData>());
    }

    private EvaluationContext(SqlEngine engine, QueryBlock query, Map<Select, ResultData> subqueries) {
        this.engine = engine;
        this.query = query;
        this.subqueries = subqueries;
    }

    /** A context for a nested statement of the same execution. */
    EvaluationContext nested() {
        // Shares the subselect cache, so a subselect met again in a nested statement still runs
        // once.
        return new EvaluationContext(engine, query, subqueries);
    }

    /**
     * Sets the rows' columns and the names (table name, alias) a qualifier may use for them.
     */
    void setSource(ColumnDescriptor[] columns, String... tableNames) {
        this.columns = columns;
        this.tableNames = tableNames;
        // Clears the joined-row names, so findColumn goes by tableNames alone.
        this.columnTables = null;
    }

    /** Sets joined rows' columns and, for each, the names its table goes by. */
    void setSource(ColumnDescriptor[] columns, String[][] columnTables) {
        this.columns = columns;
        // With names for each column, tableNames is not used.
        this.tableNames = new String[0];
        this.columnTables = columnTables;
    }

    /** Adds columns (computed ones, after the current ones) that belong to no table. */
    void addColumns(ColumnDescriptor[] columns) {
        if (columnTables != null) {
            // Grows the names per column to the new length; added columns get null, which no
            // qualifier matches.
            columnTables = Arrays.copyOf(columnTables, columns.length);
        }
        this.columns = columns;
    }

    /** For a {@code *} over joined rows, the table that qualifies the column; else the given one. */
    ObjectName qualifierOf(ColumnDescriptor column, ObjectName qualifier) {
        String[] names = columnTables == null ? null : columnTables[column.getOrdinal()];
        // Only a * without a qualifier over joined rows takes the column's first table name; a
        // computed column keeps the given one.
        return qualifier != null || names == null ? qualifier : ObjectName.create(null, null, names[0]);
    }

    QueryBlock getQuery() {
        return query;
    }

    ColumnDescriptor[] getColumns() {
        return columns;
    }

    public ExpressionBase.EvaluationMode getMode() {
        return ExpressionBase.EvaluationMode.COMPUTED;
    }

    /** The source column a column reference names, or null. */
    public ColumnDescriptor findColumn(Column column) throws Exception {
        ObjectName qualifier = column instanceof Identifier ? ((Identifier) column).getObjectName().getTable() : null;
        // A qualifier naming none of the single table's names rules out every column.
        if (qualifier != null && columnTables == null && !qualifies(tableNames, qualifier.getName())) {
            return null;
        }
        for (ColumnDescriptor col : columns) {
            if (col.getName().equalsIgnoreCase(column.getName())
                    && (qualifier == null || columnTables == null || qualifies(columnTables[col.getOrdinal()], qualifier.getName()))) {
                return col;
            }
        }
        return null;
    }

    private static boolean qualifies(String[] tableNames, String name) {
        // A null list, as a computed column has, matches nothing.
        for (int i = 0; tableNames != null && i < tableNames.length; i++) {
            if (name.equalsIgnoreCase(tableNames[i])) {
                return true;
            }
        }
        return false;
    }

    ColumnDescriptor requireColumn(Column column) throws Exception {
        ColumnDescriptor col = findColumn(column);
        if (col == null) {
            throw ErrorFactory.create(ErrorCategory.SQL, "Unknown column '{0}'.", column.getQualifiedName());
        }
        return col;
    }

    Object readColumn(Identifier column, ResultData data) throws Exception {
        // The descriptor's ordinal is its index in the row's values.
        return data.getValue(requireColumn(column).getOrdinal());
    }

    public Object getParameter(int index) throws Exception {
        return query.getParameter(index);
    }

    ResultData runSubquery(Select select) throws Exception {
        // A result is kept for the whole statement, so a subselect is not run again for later
        // rows.
        ResultData rows = subqueries.get(select);
        if (rows == null) {
            // A nested context, so setting the subselect's source does not replace this context's.
            rows = engine.select(select, nested(), null);
            subqueries.put(select, rows);
        }
        return rows;
    }

    public Comparer getComparer() {
        return COMPARER;
    }

    public Converter getConverter() {
        return CONVERTER;
    }

    /**
     * Converts values between the engine's types.
     */
    public static class Converter {

        /**
         * @param scale the least scale of a DECIMAL result; -1 keeps the value's own
         * @param format a format for VARCHAR; every caller gives null, so it is not read
         */
        public Object convert(Object value, DataType type, int scale, Object format) throws Exception {
            // NULL stays NULL for every type.
            if (value == null) {
                return null;
            }
            try {
                switch (type) {
                    case BOOLEAN:
                        if (value instanceof Boolean) {
                            return value;
                        } else if (value instanceof String && (((String) value).trim().equalsIgnoreCase("true") || ((String) value).trim().equalsIgnoreCase("false"))) {
                            return Boolean.valueOf(((String) value).trim());
                        }
                        return toDecimal(value).signum() != 0;
                    case INTEGER:
                        // Truncates toward zero, then fails on overflow: 3.9 gives 3, -3.9 gives
                        // -3, 3000000000 cannot convert.
                        return value instanceof Integer ? value : toDecimal(value).setScale(0, RoundingMode.DOWN).intValueExact();
                    case BIGINT:
                        return value instanceof Long ? value : toDecimal(value).setScale(0, RoundingMode.DOWN).longValueExact();
                    case DECIMAL:
                        BigDecimal decimal = toDecimal(value);
                        // Only pads the scale: 1.5 at scale 2 is 1.50, while 1.234 keeps its three
                        // places.
                        return scale > decimal.scale() ? decimal.setScale(scale) : decimal;
                    case DOUBLE:
                        return value instanceof Double ? value : toDecimal(value).doubleValue();
                    case VARCHAR:
                        return toText(value);
                    case DATE:
                        // Text must be in the yyyy-mm-dd form java.sql.Date.valueOf reads; TIME
                        // needs hh:mm:ss.
                        return value instanceof java.util.Date ? new java.sql.Date(((java.util.Date) value).getTime()) : java.sql.Date.valueOf(toText(value).trim());
                    case TIME:
                        return value instanceof java.util.Date ? new Time(((java.util.Date) value).getTime()) : Time.valueOf(toText(value).trim());
                    case TIMESTAMP:
                        return value instanceof java.util.Date ? new Timestamp(((java.util.Date) value).getTime()) : toTimestamp(toText(value).trim());
                    default:
                        return value;
                }
            } catch (IllegalArgumentException | ArithmeticException e) {
                // NumberFormatException is an IllegalArgumentException, so bad number text also
                // ends here.
                throw ErrorFactory.create(ErrorCategory.SQL, "Cannot convert '{0}' to {1}.", value, type);
            }
        }

        /**
         * Text of any other length must already be a full timestamp.
         */
        private static Timestamp toTimestamp(String text) {
            // A date alone means its midnight.
            return Timestamp.valueOf(text.length() == 10 ? text + " 00:00:00" : text);
        }

        static BigDecimal toDecimal(Object value) {
            if (value instanceof BigDecimal) {
                return (BigDecimal) value;
            } else if (value instanceof BigInteger) {
                return new BigDecimal((BigInteger) value);
            } else if (value instanceof Double || value instanceof Float) {
                // valueOf goes through the double's shortest text, so 0.1 gives 0.1, while 0.1f
                // widens to 0.10000000149011612.
                return BigDecimal.valueOf(((Number) value).doubleValue());
            } else if (value instanceof Number) {
                // Any other Number is read through longValue, dropping a fraction.
                return BigDecimal.valueOf(((Number) value).longValue());
            } else if (value instanceof Boolean) {
                return (Boolean) value ? BigDecimal.ONE : BigDecimal.ZERO;
            }
            // Text and other objects are parsed as numbers after trimming; anything else throws
            // NumberFormatException.
            return new BigDecimal(value.toString().trim());
        }

        static String toText(Object value) {
            if (value instanceof BigDecimal) {
                // The plain form avoids exponent notation: 1E+3 prints as 1000.
                return ((BigDecimal) value).toPlainString();
            } else if (value instanceof java.util.Date && !(value instanceof java.sql.Date || value instanceof Time)) {
                // Timestamps and other java.util.Date values print as timestamp text;
                // java.sql.Date and Time keep their own forms.
                return new Timestamp(((java.util.Date) value).getTime()).toString();
            }
            return value.toString();
        }
    }

    /**
     * Compares values with SQL's NULL rules: a comparison with NULL is unknown (null), except IS.
     */
    public static class Comparer {

        /**
         * @param right for IN and NOT_IN, the collection of candidate values
         * @return TRUE, FALSE, or null for unknown
         */
        public Object compare(Object left, Object right, ComparisonOperator op) throws Exception {
            if (op == ComparisonOperator.IS || op == ComparisonOperator.IS_NOT) {
                // IS and IS NOT are never unknown, and right is not read.
                return (left == null) == (op == ComparisonOperator.IS);
            } else if (op == ComparisonOperator.IN || op == ComparisonOperator.NOT_IN) {
                // IN is tested before the NULL check, because a NULL candidate does not make every
                // IN unknown.
                return in(left, (Collection<?>) right, op == ComparisonOperator.NOT_IN);
            } else if (left == null || right == null) {
                return null;
            } else if (op == ComparisonOperator.LIKE || op == ComparisonOperator.NOT_LIKE) {
                // LIKE compares text; NOT LIKE flips a known result.
                return like(Converter.toText(left), Converter.toText(right)) != (op == ComparisonOperator.NOT_LIKE);
            }
            int order = order(left, right);
            switch (op) {
                case EQUAL: return order == 0;
                case NOT_EQUAL: return order != 0;
                case LESS: return order < 0;
                case LESS_EQUAL: return order <= 0;
                case GREATER: return order > 0;
                // Any operator not listed above reads as greater-or-equal.
                default: return order >= 0;
            }
        }

        /** TRUE on a match; else unknown when the value or any candidate is NULL (x IN () is FALSE). */
        private Boolean in(Object value, Collection<?> candidates, boolean negated) throws Exception {
            boolean unknown = false;
            for (Object candidate : candidates) {
                // A NULL value makes every candidate unknown, so NULL IN (1) is unknown, but NULL
                // IN () is FALSE.
                Object equal = value == null ? null : compare(value, candidate, ComparisonOperator.EQUAL);
                if (Boolean.TRUE.equals(equal)) {
                    return !negated;
                }
                // A NULL candidate counts only when nothing matched: 1 IN (1, NULL) is TRUE, 2 IN
                // (1, NULL) unknown.
                unknown |= equal == null;
            }
            return unknown ? null : Boolean.valueOf(negated);
        }

        /**
         * Numbers (and text that reads as a number beside one) compare by value, dates by time,
         * everything else as case-sensitive text.
         */
        int order(Object left, Object right) throws Exception {
            if (left instanceof java.util.Date || right instanceof java.util.Date) {
                // A date on either side brings both to TIMESTAMP; text that is no timestamp raises
                // a conversion error.
                return ((Timestamp) CONVERTER.convert(left, DataType.TIMESTAMP, 0, null)).compareTo((Timestamp) CONVERTER.convert(right, DataType.TIMESTAMP, 0, null));
            }
            // Two booleans compare as 0 and 1; a boolean beside text compares as text.
            if (left instanceof Number || right instanceof Number || left instanceof Boolean && right instanceof Boolean) {
                try {
                    // 1 and 1.0 are equal here, as compareTo ignores scale.
                    return Converter.toDecimal(left).compareTo(Converter.toDecimal(right));
                } catch (NumberFormatException e) {
                    // Text that is no number compares as text below.
                }
            }
            // Case-sensitive, by UTF-16 code: "B" sorts before "a".
            return Converter.toText(left).compareTo(Converter.toText(right));
        }

        /** LIKE: % matches any run of characters, _ any one character. */
        private static boolean like(String text, String pattern) {
            StringBuilder regex = new StringBuilder();
            for (char c : pattern.toCharArray()) {
                // Other characters are quoted, so regex signs match literally; there is no escape
                // for % or _.
                regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
            }
            // DOTALL lets % span line breaks, and matches needs the whole text to fit.
            return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(text).matches();
        }
    }
}
