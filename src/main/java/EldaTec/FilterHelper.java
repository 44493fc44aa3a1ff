package EldaTec;

import java.util.Hashtable;

/**
 * Parsing helpers for connection strings and filters.
 */
public class FilterHelper {

  /**
   * Parses a connection string such as {@code Key=Value;Other="a;b"} into its pairs. A value in
   * double or single quotes may hold ';' and '='; a doubled quote inside it stands for one quote.
   */
  public static Hashtable<String, String> parse(String text) throws Exception {
    Hashtable<String, String> pairs = new Hashtable<String, String>();
    int i = 0;
    int n = text.length();
    while (i < n) {
      int eq = text.indexOf('=', i);
      int semi = text.indexOf(';', i);
      if (eq < 0 || (semi >= 0 && semi < eq)) {
        // a segment without '=' is a key with an empty value
        int end = semi < 0 ? n : semi;
        String key = text.substring(i, end).trim();
        if (key.length() > 0)
          pairs.put(key, "");
        i = end + 1;
        continue;
      }
      String key = text.substring(i, eq).trim();
      StringBuilder value = new StringBuilder();
      i = eq + 1;
      while (i < n && text.charAt(i) == ' ')
        i++;
      if (i < n && (text.charAt(i) == '"' || text.charAt(i) == '\'')) {
        char quote = text.charAt(i++);
        while (true) {
          if (i >= n)
            throw new Exception("Unterminated quoted value for connection property '" + key + "'.");
          char c = text.charAt(i++);
          if (c == quote && i < n && text.charAt(i) == quote) {
            value.append(quote);
            i++;
          } else if (c == quote) {
            break;
          } else {
            value.append(c);
          }
        }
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
      if (key.length() > 0)
        pairs.put(key, value.toString());
    }
    return pairs;
  }

  /** The parsed script of a table or view; a name the schema does not hold is an error. */
  public static TypeItem resolveTable(QueryContext context, String name) throws QueryException {
    TypeItem item = TypeItem.load(name, false);
    if (item == null)
      throw Messages.format("The table '{0}' does not exist.", name);
    return item;
  }
}
