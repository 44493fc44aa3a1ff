/*
 * Answers JDBC column-metadata queries from an array of column descriptors fixed at construction.
 * Each per-column method turns the caller's 1-based index into a descriptor through one private
 * lookup, then reads a field of that descriptor. That lookup throws on an out-of-range index with
 * SQLState 07009. Signedness and Java class name instead go through two static helpers that map a
 * java.sql.Types code to the engine's DataType. Missing schema, table or catalog names come back
 * as empty strings.
 */
package EldaTec;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Column metadata of a result set, read from its column descriptors.
 */
public abstract class AbstractResultSetMetaData implements ResultSetMetaData {
  /**
   * One descriptor per result column, in column order, so position i-1 holds column i.
   */
  private final ColumnDescriptor[] columns;

  /**
   * @param helper the statement node the rows come from, or null; each descriptor names its own
   *               table (none for a computed column), so it is not read.
   */
  protected AbstractResultSetMetaData(SessionContext session, ColumnDescriptor[] columns, MetaDataHelper helper) throws SQLException {
    // The session is not kept, so the descriptor array alone backs every later answer.
    this.columns = columns;
  }

  private ColumnDescriptor column(int column) throws SQLException {
    // JDBC numbers columns from 1, so with three columns only 1 to 3 pass and 0 or 4 throws; with
    // an empty array every index throws.
    if (column < 1 || column > columns.length)
      throw new SQLException("Column index " + column + " is out of range (1 to " + columns.length + ").", "07009");
    return columns[column - 1];
  }

  /** Whether values of the java.sql.Types code carry a sign: the engine's numbers do. */
  static boolean isSignedType(int sqlType) {
    DataType type = DataType.fromSqlType(sqlType);
    // BOOLEAN is excluded explicitly, so it never counts as signed.
    return type.isNumeric() && type != DataType.BOOLEAN;
  }

  /** The class of the engine's values of a java.sql.Types code, which getObject returns. */
  static String className(int sqlType) {
    // Any DataType not listed in the cases below reports java.lang.Object.
    switch (DataType.fromSqlType(sqlType)) {
      case BOOLEAN:
        return Boolean.class.getName();
      case INTEGER:
        return Integer.class.getName();
      case BIGINT:
        return Long.class.getName();
      case DECIMAL:
        return java.math.BigDecimal.class.getName();
      case DOUBLE:
        return Double.class.getName();
      case VARCHAR:
        return String.class.getName();
      case DATE:
        return java.sql.Date.class.getName();
      case TIME:
        return java.sql.Time.class.getName();
      case TIMESTAMP:
        return java.sql.Timestamp.class.getName();
      default:
        return Object.class.getName();
    }
  }

  public int getColumnCount() throws SQLException {
    return columns.length;
  }

  public boolean isAutoIncrement(int column) throws SQLException {
    return column(column).isAutoIncrement();
  }

  public boolean isCaseSensitive(int column) throws SQLException {
    return column(column).isCaseSensitive();
  }

  public boolean isSearchable(int column) throws SQLException {
    return column(column).isSearchable();
  }

  public boolean isCurrency(int column) throws SQLException {
    return column(column).isCurrency();
  }

  public int isNullable(int column) throws SQLException {
    // Maps the descriptor flag to one of two ResultSetMetaData constants, so columnNullableUnknown
    // is never returned.
    return column(column).isNullable() ? columnNullable : columnNoNulls;
  }

  public boolean isSigned(int column) throws SQLException {
    return isSignedType(column(column).getType());
  }

  public int getColumnDisplaySize(int column) throws SQLException {
    return column(column).getColumnSize();
  }

  public String getColumnLabel(int column) throws SQLException {
    ColumnDescriptor c = column(column);
    // The alias wins, so a column named price and aliased as cost is labelled cost, while
    // getColumnName still gives price.
    return c.getAlias() != null ? c.getAlias() : c.getName();
  }

  public String getColumnName(int column) throws SQLException {
    return column(column).getName();
  }

  public String getSchemaName(int column) throws SQLException {
    String schema = column(column).getSchema();
    // JDBC callers expect an empty string rather than null when no name applies; the table and
    // catalog getters below follow the same rule.
    return schema != null ? schema : "";
  }

  public int getPrecision(int column) throws SQLException {
    return column(column).getPrecision();
  }

  public int getScale(int column) throws SQLException {
    return column(column).getScale();
  }

  public String getTableName(int column) throws SQLException {
    String table = column(column).getTable();
    return table != null ? table : "";
  }

  public String getCatalogName(int column) throws SQLException {
    String catalog = column(column).getCatalog();
    return catalog != null ? catalog : "";
  }

  public int getColumnType(int column) throws SQLException {
    return column(column).getType();
  }

  public String getColumnTypeName(int column) throws SQLException {
    return column(column).getTypeName();
  }

  public boolean isReadOnly(int column) throws SQLException {
    return column(column).isReadOnly();
  }

  public boolean isWritable(int column) throws SQLException {
    // Writable is always the opposite of read-only, so exactly one of the two is true for each
    // column.
    return !column(column).isReadOnly();
  }

  /** Whether a write succeeds is known only when the API answers it. */
  public boolean isDefinitelyWritable(int column) throws SQLException {
    // Called only for its range check, so a bad index still throws before false is returned.
    column(column);
    return false;
  }

  public String getColumnClassName(int column) throws SQLException {
    return className(column(column).getType());
  }

  public <T> T unwrap(Class<T> iface) throws SQLException {
    // Only this object itself can be unwrapped, since there is no wrapped delegate to hand out.
    if (iface.isInstance(this))
      return iface.cast(this);
    throw new SQLException("Not a wrapper for " + iface.getName() + ".");
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return iface.isInstance(this);
  }
}
