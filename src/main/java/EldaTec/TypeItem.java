package EldaTec;

import java.io.StringReader;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A table, view or procedure as its embedded schema script describes it: the table attributes
 * (those of rsb:info, of the schema's table row and the rsb:set properties), the operation each
 * script method runs, the columns (a table's attr elements, a procedure's outputs) and the inputs
 * (a table's pseudo columns, a procedure's parameters), each a ColumnDescriptor.
 */
public class TypeItem implements ItemProvider {
  /** Parsed scripts by upper-case script name (NAME.RSD or NAME.RSB). */
  private static final Map<String, TypeItem> cache = new ConcurrentHashMap<String, TypeItem>();

  private final String name;
  /** Names are matched ignoring case: the scripts spell other:internalname also other:internalName. */
  private final Map<String, String> attributes = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
  /** Operation per script method (GET, POST, MERGE, DELETE); "" for a top-level rsb:call or rsb:push. */
  private final Map<String, String> operations = new HashMap<String, String>();
  private final List<ColumnDescriptor> columns = new ArrayList<ColumnDescriptor>();
  private final List<ColumnDescriptor> inputs = new ArrayList<ColumnDescriptor>();

  /**
   * The parsed script of a table or view (procedure false) or of a procedure, parsed once and then
   * kept; null when the schema has no such script.
   */
  public static TypeItem load(String name, boolean procedure) throws QueryException {
    // Keys are upper case, so "Campaigns" and "CAMPAIGNS" share the entry CAMPAIGNS.RSD.
    String file = (name + (procedure ? ".RSB" : ".RSD")).toUpperCase();
    TypeItem item = cache.get(file);
    // Two callers can parse the same script at once. The later put replaces the earlier result.
    if (item == null) {
      LinkedInAdsSchemas schemas = LinkedInAdsSchemas.getLinkedInAds();
      String script = schemas.findScript(file);
      // A missing script is not cached, so it is looked up again on every load.
      if (script == null)
        return null;
      item = new TypeItem(script, procedure, schemas.getTableInfos());
      cache.put(file, item);
    }
    return item;
  }

  /** Drops the parsed scripts, so the next load reads them again. */
  public static void clearCache() {
    cache.clear();
  }

  private TypeItem(String script, boolean procedure, List<String[]> tableInfos) throws QueryException {
    Element root;
    try {
      // Without namespace awareness a prefixed name such as other:internalname is read as written,
      // so the scripts that leave out their xmlns declarations parse as well.
      root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new InputSource(new StringReader(script))).getDocumentElement();
    } catch (Exception e) {
      throw new QueryException("Invalid schema script: " + e.getMessage(), e);
    }
    // The first pass reads only the root's direct children.
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element))
        continue;
      Element e = (Element) n;
      String tag = e.getTagName();
      if (tag.equals("rsb:info")) {
        readAttributes(e, attributes);
      } else if (tag.equals("rsb:set")) {
        // Goes into the same map as the rsb:info attributes. A later name replaces an earlier one.
        attributes.put(e.getAttribute("attr"), e.getAttribute("value"));
      } else if (tag.equals("rsb:script")) {
        NodeList calls = e.getElementsByTagName("rsb:call");
        // Only the first rsb:call of a script method counts. The method is upper-cased to match
        // getOperation.
        if (calls.getLength() > 0)
          operations.put(e.getAttribute("method").toUpperCase(), ((Element) calls.item(0)).getAttribute("op"));
      } else if (tag.equals("rsb:call") || tag.equals("rsb:push")) {
        // This is the fallback for every method. A later top-level call replaces an earlier one.
        operations.put("", e.getAttribute("op"));
      }
    }
    // The title must be read before the table rows, which are matched by it, and before the
    // columns, whose descriptors carry it.
    name = attributes.get("title");
    // The table row adds the table's kind-wide options such as other:isInsertable.
    for (String[] row : tableInfos) {
      // Pairs start at index 1 and row[2] is the name. A row of length 6 adds (1,2) and (3,4) and
      // skips index 5. These values replace the script's own values of the same name.
      if (!procedure && row[2].equalsIgnoreCase(name)) {
        for (int i = 1; i + 1 < row.length; i += 2)
          attributes.put(row[i], row[i + 1]);
      }
    }
    // A second pass, because columns need the name set above.
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element) || !((Element) n).getTagName().equals("rsb:info"))
        continue;
      for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
        if (!(c instanceof Element))
          continue;
        String tag = ((Element) c).getTagName();
        // Each kind has its own list. The ordinal is the position in that list, starting at 0.
        // Other tags are ignored.
        List<ColumnDescriptor> list = tag.equals("input") ? inputs
            : tag.equals(procedure ? "output" : "attr") ? columns : null;
        if (list != null) {
          Map<String, String> attrs = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
          readAttributes((Element) c, attrs);
          list.add(toDescriptor(list.size(), attrs));
        }
      }
    }
  }

  /**
   * Copies an element's attributes by their full names; an attribute without a prefix is readable
   * also as info:name, the way the engine asks for info:default and info:required.
   */
  private static void readAttributes(Element e, Map<String, String> into) {
    NamedNodeMap all = e.getAttributes();
    for (int i = 0; i < all.getLength(); i++) {
      Node a = all.item(i);
      // Without namespace awareness, xmlns declarations show up as plain attributes.
      if (a.getNodeName().startsWith("xmlns"))
        continue;
      into.put(a.getNodeName(), a.getNodeValue());
      // name="Id" is also readable as info:name. xs:type stays only as written.
      if (a.getNodeName().indexOf(':') < 0)
        into.put("info:" + a.getNodeName(), a.getNodeValue());
    }
  }

  /** The engine's java.sql.Types code for a script type (xs:type); other types, such as object, are text. */
  static int sqlType(String xsType) {
    // Matching ignores case. A missing type counts as a string.
    String t = xsType == null ? "string" : xsType.toLowerCase();
    if (t.equals("boolean"))
      return Types.BOOLEAN;
    if (t.equals("int") || t.equals("integer"))
      return Types.INTEGER;
    if (t.equals("long"))
      return Types.BIGINT;
    if (t.equals("double"))
      return Types.DOUBLE;
    if (t.equals("decimal"))
      return Types.DECIMAL;
    if (t.equals("datetime") || t.equals("timestamp"))
      return Types.TIMESTAMP;
    if (t.equals("date"))
      return Types.DATE;
    if (t.equals("time"))
      return Types.TIME;
    return Types.VARCHAR;
  }

  /**
   * A column of this script: sized by columnsize or precision, else by its type; a key or a required
   * input takes no nulls. The engine evaluates any column, so every one is searchable.
   */
  private ColumnDescriptor toDescriptor(int ordinal, Map<String, String> attrs) {
    int type = sqlType(attrs.get("xs:type"));
    // Precision falls back to the type's default size, and size falls back to precision. An int
    // with neither attribute gets INTEGER's default size for both.
    int precision = StringUtil.parseInt(attrs.get("precision"), DataType.fromSqlType(type).getSize());
    int size = StringUtil.parseInt(attrs.get("columnsize"), precision);
    boolean key = StringUtil.toBoolean(attrs.get("key"), false);
    // desc wins over description.
    String desc = attrs.get("desc") != null ? attrs.get("desc") : attrs.get("description");
    // A column is nullable only when it is neither a key nor required.
    return new ColumnDescriptor(ordinal, LinkedInAdsDatabaseMetaData.CATALOG, LinkedInAdsDatabaseMetaData.SCHEMA, name, "",
        attrs.get("name"), attrs.get("name"), type, size, precision, StringUtil.parseInt(attrs.get("scale"), 0), key,
        StringUtil.toBoolean(attrs.get("readonly"), false), false, !key && !StringUtil.toBoolean(attrs.get("required"), false),
        true, false, false, attrs.get("default"), desc, attrs);
  }

  /** The title of the script's rsb:info: the table's or procedure's name as it is written. */
  public String getName() {
    return name;
  }

  /**
   * The operation that runs the statement of the given script method (GET, POST, MERGE, DELETE);
   * a script with a single top-level rsb:call or rsb:push runs its operation for any method.
   */
  public String getOperation(String method) {
    String op = operations.get(method.toUpperCase());
    // The method's own operation is used first, then the top-level one. Null when there is
    // neither.
    return op != null ? op : operations.get("");
  }

  /** A table attribute (title, description, other:...) or rsb:set property by name, or null. */
  public String getAttribute(String name) {
    return attributes.get(name);
  }

  public ColumnDescriptor[] getColumns() {
    // A new array each time, so changing it leaves the script's columns unchanged.
    return columns.toArray(new ColumnDescriptor[columns.size()]);
  }

  /** The items of a table's definition are its columns. */
  public ColumnDescriptor[] getItems() {
    return getColumns();
  }

  public int getColumnCount() {
    return columns.size();
  }

  /** The column at a 0-based index. */
  public ColumnDescriptor getColumn(int index) {
    return columns.get(index);
  }

  /** The inputs: a table's pseudo columns that only filter, or a procedure's parameters. */
  public ColumnDescriptor[] getInputs() {
    return inputs.toArray(new ColumnDescriptor[inputs.size()]);
  }

  /** A column or else an input by name, ignoring case; null when there is none. */
  public ColumnDescriptor findColumn(String name) {
    // Columns are searched first, so a column hides an input of the same name.
    for (ColumnDescriptor c : columns)
      if (c.getName().equalsIgnoreCase(name))
        return c;
    for (ColumnDescriptor c : inputs)
      if (c.getName().equalsIgnoreCase(name))
        return c;
    return null;
  }
}
