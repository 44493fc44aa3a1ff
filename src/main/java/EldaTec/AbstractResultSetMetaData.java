package EldaTec;

import java.sql.JDBCType;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Column metadata of a result set, read from its column descriptors; a column's table is the
 * statement's target when the descriptor names none.
 */
public abstract class AbstractResultSetMetaData implements ResultSetMetaData {
  private final ColumnDescriptor[] columns;
  private final MetaDataHelper helper;

  /** @param helper the statement the rows come from, or null (procedure outputs, metadata rows) */
  protected AbstractResultSetMetaData(SessionContext session, ColumnDescriptor[] columns, MetaDataHelper helper) throws SQLException {
    this.columns = columns;
    this.helper = helper;
  }

  private ColumnDescriptor column(int column) throws SQLException {
    if (column < 1 || column > columns.length)
      throw new SQLException("Column index " + column + " is out of range (1 to " + columns.length + ").", "07009");
    return columns[column - 1];
  }

  /** Whether values of the java.sql.Types code carry a sign. */
  static boolean isSignedType(int sqlType) {
    switch (sqlType) {
      case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
      case Types.REAL: case Types.FLOAT: case Types.DOUBLE: case Types.NUMERIC: case Types.DECIMAL:
        return true;
      default:
        return false;
    }
  }

  /** The JDBC name of a java.sql.Types code, OTHER for a code JDBC does not define. */
  static String typeName(int sqlType) {
    try {
      return JDBCType.valueOf(sqlType).getName();
    } catch (IllegalArgumentException e) {
      return JDBCType.OTHER.getName();
    }
  }

  /** The class getObject returns for a java.sql.Types code. */
  static String className(int sqlType) {
    switch (sqlType) {
      case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.NCHAR: case Types.NVARCHAR:
      case Types.LONGNVARCHAR: case Types.CLOB:
        return String.class.getName();
      case Types.BIT: case Types.BOOLEAN:
        return Boolean.class.getName();
      case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER:
        return Integer.class.getName();
      case Types.BIGINT:
        return Long.class.getName();
      case Types.REAL:
        return Float.class.getName();
      case Types.FLOAT: case Types.DOUBLE:
        return Double.class.getName();
      case Types.NUMERIC: case Types.DECIMAL:
        return java.math.BigDecimal.class.getName();
      case Types.DATE:
        return java.sql.Date.class.getName();
      case Types.TIME:
        return java.sql.Time.class.getName();
      case Types.TIMESTAMP:
        return java.sql.Timestamp.class.getName();
      case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
        return byte[].class.getName();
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

  /** Text compares with case; other values have no case. */
  public boolean isCaseSensitive(int column) throws SQLException {
    return String.class.getName().equals(className(column(column).getType()));
  }

  public boolean isSearchable(int column) throws SQLException {
    column(column);
    return true;
  }

  public boolean isCurrency(int column) throws SQLException {
    column(column);
    return false;
  }

  public int isNullable(int column) throws SQLException {
    return column(column).isNullable() ? columnNullable : columnNoNulls;
  }

  public boolean isSigned(int column) throws SQLException {
    return isSignedType(column(column).getType());
  }

  /** Text and binary show their length; numbers their digits with sign and point; dates their ISO form. */
  public int getColumnDisplaySize(int column) throws SQLException {
    ColumnDescriptor c = column(column);
    switch (c.getType()) {
      case Types.DATE:
        return 10;
      case Types.TIME:
        return 8;
      case Types.TIMESTAMP:
        return 23;
      case Types.BIT: case Types.BOOLEAN:
        return 5;
      default:
        return isSignedType(c.getType()) ? c.getPrecision() + (c.getScale() > 0 ? 2 : 1) : c.getPrecision();
    }
  }

  public String getColumnLabel(int column) throws SQLException {
    ColumnDescriptor c = column(column);
    return c.getAlias() != null ? c.getAlias() : c.getName();
  }

  public String getColumnName(int column) throws SQLException {
    return column(column).getName();
  }

  public String getSchemaName(int column) throws SQLException {
    String schema = column(column).getSchema();
    ObjectName target = helper == null ? null : helper.getTarget();
    return schema != null ? schema : target != null && target.getSchema() != null ? target.getSchema() : "";
  }

  public int getPrecision(int column) throws SQLException {
    return column(column).getPrecision();
  }

  public int getScale(int column) throws SQLException {
    return column(column).getScale();
  }

  public String getTableName(int column) throws SQLException {
    String table = column(column).getTable();
    ObjectName target = helper == null ? null : helper.getTarget();
    return table != null ? table : target != null && target.getName() != null ? target.getName() : "";
  }

  public String getCatalogName(int column) throws SQLException {
    String catalog = column(column).getCatalog();
    return catalog != null ? catalog : "";
  }

  public int getColumnType(int column) throws SQLException {
    return column(column).getType();
  }

  public String getColumnTypeName(int column) throws SQLException {
    return typeName(column(column).getType());
  }

  public boolean isReadOnly(int column) throws SQLException {
    return column(column).isReadOnly();
  }

  public boolean isWritable(int column) throws SQLException {
    return !column(column).isReadOnly();
  }

  /** Whether a write succeeds is known only when the API answers it. */
  public boolean isDefinitelyWritable(int column) throws SQLException {
    column(column);
    return false;
  }

  public String getColumnClassName(int column) throws SQLException {
    return className(column(column).getType());
  }

  public <T> T unwrap(Class<T> iface) throws SQLException {
    if (iface.isInstance(this))
      return iface.cast(this);
    throw new SQLException("Not a wrapper for " + iface.getName() + ".");
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return iface.isInstance(this);
  }
}
