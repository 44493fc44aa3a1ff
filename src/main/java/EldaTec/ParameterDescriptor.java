package EldaTec;

/**
 * One input of a statement or procedure as parameter metadata reports it: a `?` of a prepared
 * statement (typed by its bound value) or a procedure input (typed by its script).
 */
public class ParameterDescriptor {
  private final int sqlType;
  /**
   * Precision and scale are stored as given; the constructor checks none of the values.
   */
  private final int precision;
  private final int scale;
  private final int nullable;

  /**
   * @param sqlType  a java.sql.Types code
   * @param nullable one of ParameterMetaData.parameterNoNulls, parameterNullable, parameterNullableUnknown
   */
  public ParameterDescriptor(int sqlType, int precision, int scale, int nullable) {
    this.sqlType = sqlType;
    this.precision = precision;
    this.scale = scale;
    this.nullable = nullable;
  }

  /**
   * This gives the java.sql.Types code, the kind of value ParameterMetaData.getParameterType
   * reports.
   */
  public int getType() {
    return sqlType;
  }

  public int getPrecision() {
    return precision;
  }

  public int getScale() {
    return scale;
  }

  public int getNullable() {
    return nullable;
  }
}
