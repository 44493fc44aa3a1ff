package EldaTec;

/**
 * How types widen when expressions of different types meet (CASE branches, arithmetic, UNION):
 * NULL widens to anything, numbers to the wider number, date and time types to TIMESTAMP, and
 * any other mix to VARCHAR.
 */
public class TypeRules {

    /** True when {@code to} holds every value of {@code from} and is not the same type. */
    public static boolean isWider(DataType from, DataType to) {
        // isWider(NULL, INTEGER) is true. isWider(INTEGER, NULL) and isWider(x, x) are false.
        return from != to && widest(from, to) == to;
    }

    public static DataType widest(DataType a, DataType b) {
        // widest(NULL, NULL) is NULL.
        if (a == b || b == DataType.NULL) {
            return a;
        } else if (a == DataType.NULL) {
            return b;
        } else if (a.isNumeric() && b.isNumeric()) {
            // Numbers widen by DataType's compareTo order. If two distinct types compare equal, b
            // is returned.
            return a.compareTo(b) > 0 ? a : b;
        } else if (a.isTemporal() && b.isTemporal()) {
            return DataType.TIMESTAMP;
        }
        return DataType.VARCHAR;
    }
}
