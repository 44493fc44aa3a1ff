package EldaTec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * A statement parsed once, whose `?` parameters are bound by index before each execute. It is
 * also the driver's callable statement: a procedure call ({call name(?, ...)}, CALL or EXEC)
 * takes positional inputs and returns its outputs as a result set, so parameters by name and OUT
 * parameters are not supported.
 */
public abstract class AbstractPreparedStatement extends AbstractStatement implements PreparedStatement, CallableStatement {
  /** Marks a parameter no value was bound to yet (null is a bound value). */
  private static final Object UNSET = new Object();

  private final String sql;
  private final SqlStatement parsed;
  private final Object[] params;

  protected AbstractPreparedStatement(String sql, SessionContext session, int resultSetType, int resultSetConcurrency,
      int resultSetHoldability, int maxFieldSize) throws SQLException {
    super(session, resultSetType, resultSetConcurrency, resultSetHoldability, maxFieldSize);
    this.sql = sql;
    this.parsed = parse(sql);
    this.params = new Object[parsed.getParameterCount()];
    Arrays.fill(params, UNSET);
  }

  private void bind(int parameterIndex, Object value) throws SQLException {
    checkOpen();
    if (parameterIndex < 1 || parameterIndex > params.length)
      throw new SQLException("Parameter index " + parameterIndex + " is out of range (1 to " + params.length + ").", "07009");
    params[parameterIndex - 1] = value;
  }

  /** The bound values in order; every parameter must have one. */
  private List<Object> bound() throws SQLException {
    for (int i = 0; i < params.length; i++)
      if (params[i] == UNSET)
        throw new SQLException("No value was bound to parameter " + (i + 1) + ".", "07001");
    return new ArrayList<Object>(Arrays.asList(params));
  }

  /** A stream's text, at most length characters when length is not negative. */
  private static String read(Reader reader, long length) throws SQLException {
    if (reader == null)
      return null;
    StringBuilder text = new StringBuilder();
    char[] buffer = new char[8192];
    try {
      for (int n; (length < 0 || text.length() < length)
          && (n = reader.read(buffer, 0, length < 0 ? buffer.length : (int) Math.min(buffer.length, length - text.length()))) > 0;)
        text.append(buffer, 0, n);
    } catch (IOException e) {
      throw new SQLException("Reading the parameter's stream failed: " + e.getMessage(), e);
    }
    return text.toString();
  }

  private static Reader ascii(InputStream in) {
    return in == null ? null : new InputStreamReader(in, StandardCharsets.US_ASCII);
  }

  private static SQLException sqlGiven() {
    return new SQLException("A prepared statement runs the SQL it was prepared with; no SQL may be given to it.");
  }

  public ResultSet executeQuery() throws SQLException {
    if (!execute())
      throw new SQLException("The statement did not return a result set.");
    return getResultSet();
  }

  public int executeUpdate() throws SQLException {
    return updateCountOf(execute());
  }

  public boolean execute() throws SQLException {
    return run(sql, parsed, bound());
  }

  public long executeLargeUpdate() throws SQLException {
    return executeUpdate();
  }

  public ResultSet executeQuery(String sql) throws SQLException {
    throw sqlGiven();
  }

  public int executeUpdate(String sql) throws SQLException {
    throw sqlGiven();
  }

  public boolean execute(String sql) throws SQLException {
    throw sqlGiven();
  }

  public void addBatch(String sql) throws SQLException {
    throw sqlGiven();
  }

  /** Adds the bound values as one set of the batch. */
  public void addBatch() throws SQLException {
    checkOpen();
    batch.add(bound());
  }

  /** Runs the statement with one bound set of the batch. */
  @SuppressWarnings("unchecked")
  @Override
  int executeBatchItem(Object values) throws SQLException {
    return updateCountOf(run(sql, parsed, (List<Object>) values));
  }

  public void clearParameters() throws SQLException {
    checkOpen();
    Arrays.fill(params, UNSET);
  }

  /** The columns of the last result; before any execute the driver cannot tell them. */
  public ResultSetMetaData getMetaData() throws SQLException {
    ResultSet rs = getResultSet();
    return rs == null ? null : rs.getMetaData();
  }

  /** One descriptor a parameter, typed as the engine types the value bound to it; an unbound one as text. */
  public ParameterMetaData getParameterMetaData() throws SQLException {
    checkOpen();
    List<ParameterDescriptor> list = new ArrayList<ParameterDescriptor>();
    for (Object value : params) {
      DataType type = value == UNSET ? DataType.VARCHAR : DataType.of(value);
      list.add(new ParameterDescriptor(type.getSqlType(), type.getSize(), value instanceof BigDecimal ? ((BigDecimal) value).scale() : 0,
          ParameterMetaData.parameterNullableUnknown));
    }
    return connection().createParameterMetaData(list);
  }

  public void setNull(int parameterIndex, int sqlType) throws SQLException {
    bind(parameterIndex, null);
  }

  public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
    bind(parameterIndex, null);
  }

  public void setBoolean(int parameterIndex, boolean x) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setByte(int parameterIndex, byte x) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setShort(int parameterIndex, short x) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setInt(int parameterIndex, int x) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setLong(int parameterIndex, long x) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setFloat(int parameterIndex, float x) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setDouble(int parameterIndex, double x) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setString(int parameterIndex, String x) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setNString(int parameterIndex, String x) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setBytes(int parameterIndex, byte[] x) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setDate(int parameterIndex, Date x) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setTime(int parameterIndex, Time x) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
    bind(parameterIndex, x);
  }

  /** Dates are bound as the instants they hold, so the calendar's zone is not needed. */
  public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setURL(int parameterIndex, URL x) throws SQLException {
    bind(parameterIndex, x == null ? null : x.toString());
  }

  public void setObject(int parameterIndex, Object x) throws SQLException {
    bind(parameterIndex, x);
  }

  /** The value converted as the engine casts to the java.sql.Types code given. */
  public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
    bind(parameterIndex, AbstractResultSet.convert(x, DataType.fromSqlType(targetSqlType)));
  }

  /** As setObject with a type; a DECIMAL or NUMERIC value is rounded to the scale. */
  public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
    Object value = AbstractResultSet.convert(x, DataType.fromSqlType(targetSqlType));
    bind(parameterIndex, value instanceof BigDecimal ? ((BigDecimal) value).setScale(scaleOrLength, RoundingMode.HALF_UP) : value);
  }

  public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
    bind(parameterIndex, read(ascii(x), length));
  }

  public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
    bind(parameterIndex, read(ascii(x), length));
  }

  public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
    bind(parameterIndex, read(ascii(x), -1));
  }

  @Deprecated
  public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
    throw new SQLFeatureNotSupportedException("setUnicodeStream");
  }

  /**
   * A binary stream is bound as the stream itself: procedures that upload a file read it as they
   * send it, with the size they are given in their own input.
   */
  public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
    bind(parameterIndex, x);
  }

  public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
    bind(parameterIndex, inputStream);
  }

  public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
    bind(parameterIndex, inputStream);
  }

  public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
    bind(parameterIndex, read(reader, length));
  }

  public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
    bind(parameterIndex, read(reader, length));
  }

  public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
    bind(parameterIndex, read(reader, -1));
  }

  public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
    bind(parameterIndex, read(value, length));
  }

  public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
    bind(parameterIndex, read(value, -1));
  }

  public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
    bind(parameterIndex, read(reader, length));
  }

  public void setClob(int parameterIndex, Reader reader) throws SQLException {
    bind(parameterIndex, read(reader, -1));
  }

  public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
    bind(parameterIndex, read(reader, length));
  }

  public void setNClob(int parameterIndex, Reader reader) throws SQLException {
    bind(parameterIndex, read(reader, -1));
  }

  public void setRef(int parameterIndex, Ref x) throws SQLException {
    throw new SQLFeatureNotSupportedException("setRef");
  }

  public void setBlob(int parameterIndex, Blob x) throws SQLException {
    throw new SQLFeatureNotSupportedException("setBlob");
  }

  public void setClob(int parameterIndex, Clob x) throws SQLException {
    throw new SQLFeatureNotSupportedException("setClob");
  }

  public void setNClob(int parameterIndex, NClob value) throws SQLException {
    throw new SQLFeatureNotSupportedException("setNClob");
  }

  public void setArray(int parameterIndex, Array x) throws SQLException {
    throw new SQLFeatureNotSupportedException("setArray");
  }

  public void setRowId(int parameterIndex, RowId x) throws SQLException {
    throw new SQLFeatureNotSupportedException("setRowId");
  }

  public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
    throw new SQLFeatureNotSupportedException("setSQLXML");
  }

  // CallableStatement: inputs are bound by index only, and outputs come back as a result set.

  public boolean wasNull() throws SQLException {
    throw new SQLFeatureNotSupportedException("wasNull");
  }

  public <T> T getObject(String parameterName, Class<T> type) throws SQLException { throw new SQLFeatureNotSupportedException("getObject"); }
  public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException { throw new SQLFeatureNotSupportedException("getObject"); }
  public Array getArray(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getArray"); }
  public Array getArray(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getArray"); }
  public BigDecimal getBigDecimal(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getBigDecimal"); }
  public BigDecimal getBigDecimal(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getBigDecimal"); }
  @Deprecated
  public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException { throw new SQLFeatureNotSupportedException("getBigDecimal"); }
  public Blob getBlob(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getBlob"); }
  public Blob getBlob(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getBlob"); }
  public Clob getClob(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getClob"); }
  public Clob getClob(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getClob"); }
  public Date getDate(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getDate"); }
  public Date getDate(String parameterName, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("getDate"); }
  public Date getDate(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getDate"); }
  public Date getDate(int parameterIndex, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("getDate"); }
  public NClob getNClob(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getNClob"); }
  public NClob getNClob(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getNClob"); }
  public Object getObject(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getObject"); }
  public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException { throw new SQLFeatureNotSupportedException("getObject"); }
  public Object getObject(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getObject"); }
  public Object getObject(int parameterIndex, Map<String, Class<?>> map) throws SQLException { throw new SQLFeatureNotSupportedException("getObject"); }
  public Reader getCharacterStream(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getCharacterStream"); }
  public Reader getCharacterStream(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getCharacterStream"); }
  public Reader getNCharacterStream(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getNCharacterStream"); }
  public Reader getNCharacterStream(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getNCharacterStream"); }
  public Ref getRef(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getRef"); }
  public Ref getRef(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getRef"); }
  public RowId getRowId(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getRowId"); }
  public RowId getRowId(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getRowId"); }
  public SQLXML getSQLXML(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getSQLXML"); }
  public SQLXML getSQLXML(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getSQLXML"); }
  public String getNString(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getNString"); }
  public String getNString(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getNString"); }
  public String getString(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getString"); }
  public String getString(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getString"); }
  public Time getTime(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getTime"); }
  public Time getTime(String parameterName, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("getTime"); }
  public Time getTime(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getTime"); }
  public Time getTime(int parameterIndex, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("getTime"); }
  public Timestamp getTimestamp(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getTimestamp"); }
  public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("getTimestamp"); }
  public Timestamp getTimestamp(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getTimestamp"); }
  public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("getTimestamp"); }
  public URL getURL(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getURL"); }
  public URL getURL(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getURL"); }
  public boolean getBoolean(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getBoolean"); }
  public boolean getBoolean(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getBoolean"); }
  public byte getByte(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getByte"); }
  public byte getByte(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getByte"); }
  public byte[] getBytes(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getBytes"); }
  public byte[] getBytes(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getBytes"); }
  public double getDouble(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getDouble"); }
  public double getDouble(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getDouble"); }
  public float getFloat(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getFloat"); }
  public float getFloat(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getFloat"); }
  public int getInt(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getInt"); }
  public int getInt(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getInt"); }
  public long getLong(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getLong"); }
  public long getLong(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getLong"); }
  public short getShort(String parameterName) throws SQLException { throw new SQLFeatureNotSupportedException("getShort"); }
  public short getShort(int parameterIndex) throws SQLException { throw new SQLFeatureNotSupportedException("getShort"); }
  public void registerOutParameter(String parameterName, int sqlType) throws SQLException { throw new SQLFeatureNotSupportedException("registerOutParameter"); }
  public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException { throw new SQLFeatureNotSupportedException("registerOutParameter"); }
  public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException { throw new SQLFeatureNotSupportedException("registerOutParameter"); }
  public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException { throw new SQLFeatureNotSupportedException("registerOutParameter"); }
  public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException { throw new SQLFeatureNotSupportedException("registerOutParameter"); }
  public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException { throw new SQLFeatureNotSupportedException("registerOutParameter"); }
  public void setAsciiStream(String parameterName, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException("setAsciiStream"); }
  public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException { throw new SQLFeatureNotSupportedException("setAsciiStream"); }
  public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("setAsciiStream"); }
  public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException { throw new SQLFeatureNotSupportedException("setBigDecimal"); }
  public void setBinaryStream(String parameterName, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException("setBinaryStream"); }
  public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException { throw new SQLFeatureNotSupportedException("setBinaryStream"); }
  public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("setBinaryStream"); }
  public void setBlob(String parameterName, Blob x) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
  public void setBlob(String parameterName, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
  public void setBlob(String parameterName, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
  public void setBoolean(String parameterName, boolean x) throws SQLException { throw new SQLFeatureNotSupportedException("setBoolean"); }
  public void setByte(String parameterName, byte x) throws SQLException { throw new SQLFeatureNotSupportedException("setByte"); }
  public void setBytes(String parameterName, byte[] x) throws SQLException { throw new SQLFeatureNotSupportedException("setBytes"); }
  public void setCharacterStream(String parameterName, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("setCharacterStream"); }
  public void setCharacterStream(String parameterName, Reader x, int length) throws SQLException { throw new SQLFeatureNotSupportedException("setCharacterStream"); }
  public void setCharacterStream(String parameterName, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("setCharacterStream"); }
  public void setClob(String parameterName, Clob x) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
  public void setClob(String parameterName, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
  public void setClob(String parameterName, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
  public void setDate(String parameterName, Date x) throws SQLException { throw new SQLFeatureNotSupportedException("setDate"); }
  public void setDate(String parameterName, Date x, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("setDate"); }
  public void setDouble(String parameterName, double x) throws SQLException { throw new SQLFeatureNotSupportedException("setDouble"); }
  public void setFloat(String parameterName, float x) throws SQLException { throw new SQLFeatureNotSupportedException("setFloat"); }
  public void setInt(String parameterName, int x) throws SQLException { throw new SQLFeatureNotSupportedException("setInt"); }
  public void setLong(String parameterName, long x) throws SQLException { throw new SQLFeatureNotSupportedException("setLong"); }
  public void setNCharacterStream(String parameterName, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("setNCharacterStream"); }
  public void setNCharacterStream(String parameterName, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("setNCharacterStream"); }
  public void setNClob(String parameterName, NClob x) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
  public void setNClob(String parameterName, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
  public void setNClob(String parameterName, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
  public void setNString(String parameterName, String x) throws SQLException { throw new SQLFeatureNotSupportedException("setNString"); }
  public void setNull(String parameterName, int sqlType) throws SQLException { throw new SQLFeatureNotSupportedException("setNull"); }
  public void setNull(String parameterName, int sqlType, String typeName) throws SQLException { throw new SQLFeatureNotSupportedException("setNull"); }
  public void setObject(String parameterName, Object x) throws SQLException { throw new SQLFeatureNotSupportedException("setObject"); }
  public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException { throw new SQLFeatureNotSupportedException("setObject"); }
  public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException { throw new SQLFeatureNotSupportedException("setObject"); }
  public void setRowId(String parameterName, RowId x) throws SQLException { throw new SQLFeatureNotSupportedException("setRowId"); }
  public void setSQLXML(String parameterName, SQLXML x) throws SQLException { throw new SQLFeatureNotSupportedException("setSQLXML"); }
  public void setShort(String parameterName, short x) throws SQLException { throw new SQLFeatureNotSupportedException("setShort"); }
  public void setString(String parameterName, String x) throws SQLException { throw new SQLFeatureNotSupportedException("setString"); }
  public void setTime(String parameterName, Time x) throws SQLException { throw new SQLFeatureNotSupportedException("setTime"); }
  public void setTime(String parameterName, Time x, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("setTime"); }
  public void setTimestamp(String parameterName, Timestamp x) throws SQLException { throw new SQLFeatureNotSupportedException("setTimestamp"); }
  public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("setTimestamp"); }
  public void setURL(String parameterName, URL x) throws SQLException { throw new SQLFeatureNotSupportedException("setURL"); }
}
