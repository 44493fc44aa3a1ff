package EldaTec;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parsing helpers for connection strings and filters.
 */
public class FilterHelper {

  /**
   * Parses a connection string such as {@code Key=Value;Other="a;b"} into its pairs. A value in
   * double or single quotes may hold ';' and '='; a doubled quote inside it stands for one quote.
   */
  public static Hashtable<String, String> parse(String text) throws Exception {
    return parse(text, new ParseOptions());
  }

  /**
   * As parse(text), as the options say: with ignoreCase the keys are lower case; a key without '='
   * is an error when strict, else kept (with an empty value) only with allowNulls; a key with an
   * empty value is kept only with allowEmpty.
   */
  public static Hashtable<String, String> parse(String text, ParseOptions options) throws Exception {
    Hashtable<String, String> pairs = new Hashtable<String, String>();
    int i = 0;
    int n = text.length();
    while (i < n) {
      int eq = text.indexOf('=', i);
      int semi = text.indexOf(';', i);
      // A segment with no '=' before its ';' is a bare key. An example is "Verbose;" in
      // "Verbose;A=1".
      if (eq < 0 || (semi >= 0 && semi < eq)) {
        int end = semi < 0 ? n : semi;
        String key = text.substring(i, end).trim();
        // The strict check comes before allowNulls, so under strict a bare key always fails,
        // whatever allowNulls says.
        if (key.length() > 0 && options.strict)
          throw new Exception("The connection property '" + key + "' has no value.");
        if (key.length() > 0 && options.allowNulls)
          pairs.put(options.ignoreCase ? key.toLowerCase() : key, "");
        // When there is no ';', end + 1 is past n and the loop ends.
        i = end + 1;
        continue;
      }
      String key = text.substring(i, eq).trim();
      StringBuilder value = new StringBuilder();
      i = eq + 1;
      // Only spaces are skipped, not tabs. An unquoted value is not trimmed, so "A=x ;" gives "x
      // ".
      while (i < n && text.charAt(i) == ' ')
        i++;
      if (i < n && (text.charAt(i) == '"' || text.charAt(i) == '\'')) {
        char quote = text.charAt(i++);
        while (true) {
          if (i >= n)
            throw new Exception("Unterminated quoted value for connection property '" + key + "'.");
          char c = text.charAt(i++);
          // For example, 'It''s' gives It's.
          if (c == quote && i < n && text.charAt(i) == quote) {
            value.append(quote);
            i++;
          } else if (c == quote) {
            break;
          } else {
            value.append(c);
          }
        }
        // Any text between the closing quote and the next ';' is dropped.
        while (i < n && text.charAt(i) != ';')
          i++;
      } else {
        int end = text.indexOf(';', i);
        if (end < 0)
          end = n;
        value.append(text, i, end);
        i = end;
      }
      i++;
      // An empty key is dropped. A repeated key replaces the earlier value, so the last one wins.
      if (key.length() > 0 && (options.allowEmpty || value.length() > 0))
        pairs.put(options.ignoreCase ? key.toLowerCase() : key, value.toString());
    }
    return pairs;
  }

  /** How a parsed value was written: one value, or a list (the right side of IN). */
  public enum ValueKind { SINGLE, LIST }

  /** A {name} placeholder of a URL template. */
  private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^}]+)\\}");

  /** Whether the names hold the name, ignoring case. */
  public static boolean contains(String name, List<String> names) {
    return StringUtil.listContains(names, name, true);
  }

  /** Whether a column's other:supportedOperators list (such as "=,IN") allows the operator. */
  public static boolean isOperatorSupported(String operators, ComparisonOperator op) {
    return StringUtil.contains(StringUtil.split(operators, true, ',', true), operatorText(op), true);
  }

  private static String operatorText(ComparisonOperator op) {
    switch (op) {
      case EQUAL: return "=";
      case NOT_EQUAL: return "<>";
      case LESS: return "<";
      case LESS_EQUAL: return "<=";
      case GREATER: return ">";
      case GREATER_EQUAL: return ">=";
      // Any other operator is matched by its enum name, with '_' written as a space.
      default: return op.name().replace('_', ' ');
    }
  }

  /**
   * Reads {@code column op value} (either way round) into the column's name and the value. Only a
   * comparison the API can take is read: a column of the table against constants, with = or IN
   * unless the column lists the operators it supports. Any other comparison gives false and is left
   * to the engine.
   */
  public static boolean parseComparison(BinaryExpression be, ParsedValue name, ParsedValue value,
      ConnectionProperties columns, ComparisonOperator op, String nameAttribute) throws QueryException {
    boolean leftColumn = be.getLeft() instanceof Identifier;
    Expression col = leftColumn ? be.getLeft() : be.getRight();
    Expression val = leftColumn ? be.getRight() : be.getLeft();
    if (!(col instanceof Identifier) || col instanceof SpecialIdentifier || !isConstant(val)
        || columns.getDescriptor(((Identifier) col).getName()) == null)
      return false;
    // A reversed comparison such as 5 < Id is not turned round; it stays with the engine.
    if (!leftColumn && op != ComparisonOperator.EQUAL)
      return false;
    resolveIdentifier((Identifier) col, name, columns, nameAttribute);
    // resolveIdentifier has to run first because this check reads name.column. The name is then
    // filled even when false is returned.
    if (StringUtil.isNullOrEmpty(name.column.getProperty("other:supportedOperators"))
        && op != ComparisonOperator.EQUAL && op != ComparisonOperator.IN)
      return false;
    parseValue((ValueExpression) val, value);
    // A single NULL literal gives a null text, so a comparison such as Id = NULL stays with the
    // engine.
    return value.value != null;
  }

  private static boolean isConstant(Expression e) {
    if (e instanceof ListExpression) {
      for (Expression item : ((ListExpression) e).getItems())
        if (!isConstant(item))
          return false;
      return true;
    }
    return e instanceof Literal;
  }

  /**
   * Fills the parsed value of a column reference: its descriptor, and the name it is sent under
   * (the given attribute of the column, else the column name).
   */
  public static void resolveIdentifier(Identifier id, ParsedValue pv, ConnectionProperties columns, String nameAttribute)
      throws QueryException {
    ColumnDescriptor desc = columns.getDescriptor(id.getName());
    if (desc == null)
      throw Messages.invalidQuery("Column not found: {0}.", id.getName());
    pv.column = desc;
    pv.value = StringUtil.defaultIfEmpty(desc.getProperty(nameAttribute), desc.getName());
  }

  /** Fills the parsed value of a constant: its text, or the texts of a list's items. */
  public static void parseValue(ValueExpression exp, ParsedValue pv) throws QueryException {
    if (exp instanceof ListExpression) {
      List<String> items = new ArrayList<String>();
      for (Expression item : ((ListExpression) exp).getItems())
        items.add(text(item));
      pv.setValues(items);
    } else {
      pv.value = text(exp);
    }
  }

  /** A constant's text; the ? parameters are bound (ParameterBinder) before the request is built. */
  private static String text(Expression e) throws QueryException {
    if (!(e instanceof Literal))
      throw Messages.invalidQuery("Only constant values can be sent to the API.");
    Object v = ((Literal) e).getValue();
    // toPlainString avoids exponent notation, so 1E+3 is sent as "1000".
    return v instanceof java.math.BigDecimal ? ((java.math.BigDecimal) v).toPlainString() : v == null ? null : v.toString();
  }

  /** The PatchBuilder format of a java.sql.Types code; types without their own format give def. */
  public static int toParamFormat(int sqlType, int def) {
    switch (sqlType) {
      case java.sql.Types.INTEGER: case java.sql.Types.BIGINT: case java.sql.Types.SMALLINT:
      case java.sql.Types.TINYINT: case java.sql.Types.DOUBLE: case java.sql.Types.REAL: case java.sql.Types.FLOAT:
        return ParamFormat.NUMBER;
      case java.sql.Types.BOOLEAN: case java.sql.Types.BIT:
        return ParamFormat.BOOLEAN;
      case java.sql.Types.VARCHAR:
        return ParamFormat.STRING;
      default:
        return def;
    }
  }

  /**
   * Fills a table's URL templates from the WHERE clause's parameters, matching a {placeholder} to
   * a parameter name without regard to case; values are URL-encoded. With firstFilled the first
   * template whose placeholders all have a value is taken, else the filled template with the most
   * placeholders; when none is filled, the first template keeps its open placeholders (a default
   * may fill them later, or requireCriteria reports them). The caller gives appendRest false, so it
   * is not read.
   */
  public static String buildQueryString(List<QueryParam> params, String[] urls, boolean firstFilled, boolean appendRest)
      throws QueryException {
    if (urls.length == 0)
      throw Messages.error("The table has no URL to read from.");
    Hashtable<String, String> values = new Hashtable<String, String>();
    for (QueryParam p : params)
      if (p.value != null)
        values.put(p.name.toLowerCase(), p.value);
    return fillTemplate(urls, values, firstFilled);
  }

  /** The chosen template with its placeholders filled from values (keys in lower case). */
  static String fillTemplate(String[] urls, Hashtable<String, String> values, boolean firstFilled) {
    String chosen = null;
    int most = -1;
    for (String url : urls) {
      Matcher m = PLACEHOLDER.matcher(url);
      int count = 0;
      boolean filled = true;
      while (m.find()) {
        count++;
        // A template with no placeholders counts as filled, with a count of 0.
        filled &= values.containsKey(m.group(1).toLowerCase());
      }
      // The strict > means an earlier template wins a tie. For example, with "/a" and "/b/{Id}",
      // "/b/{Id}" is chosen only when Id has a value.
      if (filled && count > most) {
        chosen = url;
        most = count;
        if (firstFilled)
          break;
      }
    }
    Matcher m = PLACEHOLDER.matcher(chosen == null ? urls[0] : chosen);
    StringBuffer sb = new StringBuffer();
    while (m.find()) {
      String v = values.get(m.group(1).toLowerCase());
      // An unfilled placeholder is written back as itself. quoteReplacement keeps any '$' or '\'
      // in a value literal.
      m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? m.group() : StringUtil.urlEncode(v)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** Fails when a built URL still holds a placeholder that no WHERE criterion filled. */
  public static void requireCriteria(String[] queries) throws QueryException {
    for (String q : queries) {
      Matcher m = PLACEHOLDER.matcher(q);
      if (m.find())
        throw Messages.missingCriteria(Character.toUpperCase(m.group(1).charAt(0)) + m.group(1).substring(1));
    }
  }

  /**
   * The values among parameters (FilterValues by lower-case column name) that identify the row
   * written: those of the key columns of the context's table ("table"), and with withCriteria also
   * those every write needs in its criteria (other:requiredInCUDCriteria, such as a campaign's
   * AdAccountId).
   */
  @SuppressWarnings("unchecked")
  public static Object createFilter(QueryContext ctx, Object parameters, boolean withCriteria) throws QueryException {
    TypeItem table = (TypeItem) ctx.getObject("table");
    Hashtable<String, FilterValue> filter = new Hashtable<String, FilterValue>();
    for (Map.Entry<String, FilterValue> e : ((Hashtable<String, FilterValue>) parameters).entrySet()) {
      ColumnDescriptor col = table.findColumn(e.getKey());
      // Because && binds before ||, key columns always count, and required-criteria columns count
      // only with withCriteria.
      if (col != null && (col.isKey() || withCriteria && StringUtil.toBoolean(col.getAttribute("other:requiredInCUDCriteria"), false)))
        filter.put(e.getKey(), e.getValue());
    }
    return filter;
  }

  /** The parsed script of a table or view; a name the schema does not hold is an error. */
  public static TypeItem resolveTable(QueryContext context, String name) throws QueryException {
    TypeItem item = TypeItem.load(name, false);
    if (item == null)
      throw Messages.format("The table '{0}' does not exist.", name);
    return item;
  }
}
