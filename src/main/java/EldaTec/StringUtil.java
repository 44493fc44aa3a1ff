package EldaTec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The engine's string helpers. The files call several of them under more than one name; each
 * such alias is a one-line delegate to the main form.
 */
public class StringUtil {

  /** A JVM system property, or the default when it is not set. */
  public static String getSetting(String name, String def) {
    return System.getProperty(name, def);
  }

  public static boolean isNullOrEmpty(String s) {
    // Whitespace counts as content: "  " is not empty.
    return s == null || s.length() == 0;
  }

  public static boolean isEmpty(String s) { return isNullOrEmpty(s); }

  public static String defaultIfEmpty(String s, String def) {
    return isNullOrEmpty(s) ? def : s;
  }

  public static String defaultIfNull(String s, String def) { return s == null ? def : s; }

  public static boolean equals(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }

  public static boolean areEqual(String a, String b) { return equals(a, b); }

  public static boolean isSame(String a, String b) { return equals(a, b); }

  public static boolean equalsIgnoreCase(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }

  /** Whether text holds part, ignoring case when asked; a null text or part holds nothing. */
  public static boolean contains(String text, String part, boolean ignoreCase) {
    if (text == null || part == null)
      return false;
    return ignoreCase ? text.toLowerCase().contains(part.toLowerCase()) : text.contains(part);
  }

  public static boolean containsText(String text, String part, boolean ignoreCase) { return contains(text, part, ignoreCase); }

  public static boolean containsAny(String text, String[] parts) {
    // A null entry in parts never matches; a null parts array throws NullPointerException.
    for (String part : parts)
      if (contains(text, part, false))
        return true;
    return false;
  }

  public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
    if (text == null || prefix == null)
      return false;
    // regionMatches gives false, not an exception, when the prefix is longer than the text.
    return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
  }

  public static boolean startsWithText(String text, String prefix, boolean ignoreCase) { return startsWith(text, prefix, ignoreCase); }

  /** Whether the array holds the value, ignoring case when asked. */
  public static boolean contains(String[] values, String value, boolean ignoreCase) {
    for (String v : values)
      if (ignoreCase ? equalsIgnoreCase(v, value) : equals(v, value))
        return true;
    return false;
  }

  public static boolean matchesAny(String[] values, String value, boolean ignoreCase) { return contains(values, value, ignoreCase); }

  /**
   * Both isOneOf forms ignore case; inArray does not.
   */
  public static boolean isOneOf(String[] values, String value) { return contains(values, value, true); }

  public static boolean isOneOf(String value, String[] values) { return contains(values, value, true); }

  public static boolean inArray(String[] values, String value) { return contains(values, value, false); }

  public static boolean listContains(List<String> values, String value, boolean ignoreCase) {
    return contains(values.toArray(new String[0]), value, ignoreCase);
  }

  /** Whether a property key names the given property: spaces, underscores and case are ignored. */
  public static boolean matches(String name, String key) {
    // name must not be null; "Page_Size" matches "page size".
    return key != null && name.replace(" ", "").replace("_", "").equalsIgnoreCase(key.replace(" ", "").replace("_", ""));
  }

  public static boolean toBoolean(String s, boolean def) {
    if (isNullOrEmpty(s))
      return def;
    // Only a null or empty string gives def; any other text, even " " or "no", is false unless it
    // is true, 1 or yes.
    return s.trim().equalsIgnoreCase("true") || s.trim().equals("1") || s.trim().equalsIgnoreCase("yes");
  }

  public static boolean isTrue(String s, boolean def) { return toBoolean(s, def); }

  public static int parseInt(String s, int def) {
    // A null string, non-digit text or a value beyond int range, as "3000000000", all return def.
    try {
      return Integer.parseInt(s.trim());
    } catch (RuntimeException e) {
      return def;
    }
  }

  public static String replace(String text, String from, String to) {
    return text == null ? null : text.replace(from, to);
  }

  public static String replaceText(String text, String from, String to) { return replace(text, from, to); }

  /** Replaces each {i} in the pattern with the i-th argument. */
  public static String format(String pattern, String... args) {
    String result = pattern;
    // Each argument is put in before the next is applied, so format("{0}", "{1}", "x") gives "x";
    // a null argument puts in nothing.
    for (int i = 0; args != null && i < args.length; i++)
      result = result.replace("{" + i + "}", args[i] == null ? "" : args[i]);
    return result;
  }

  public static String formatValue(String pattern, String value) { return format(pattern, value); }

  public static String join(String separator, List<String> values) {
    StringBuilder sb = new StringBuilder();
    for (String v : values) {
      // Tests the text built so far, so leading empty values add no separator: join(",", ["",
      // "a"]) gives "a".
      if (sb.length() > 0)
        sb.append(separator);
      sb.append(v);
    }
    return sb.toString();
  }

  public static String[] split(String text, String separator) {
    // Only the first character of separator counts; an empty separator throws.
    return split(text, false, separator.charAt(0), false);
  }

  public static String[] split(String text, char separator) { return split(text, false, separator, false); }

  /** Splits on one character, trimming the parts and dropping the empty ones when asked. */
  public static String[] split(String text, boolean trim, char separator, boolean skipEmpty) {
    List<String> parts = new ArrayList<String>();
    if (text == null)
      return new String[0];
    int start = 0;
    // Running to i == length adds the last part: "a,,b" gives a, "", b, and "" gives one empty
    // part unless skipEmpty.
    for (int i = 0; i <= text.length(); i++) {
      if (i == text.length() || text.charAt(i) == separator) {
        String part = text.substring(start, i);
        if (trim)
          part = part.trim();
        if (!skipEmpty || part.length() > 0)
          parts.add(part);
        start = i + 1;
      }
    }
    return parts.toArray(new String[0]);
  }

  public static String urlEncode(String s) {
    try {
      // URLEncoder writes a space as '+' and a literal '+' as %2B, so this swap touches spaces
      // only: "a b+c" becomes "a%20b%2Bc".
      return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  public static String encode(String s) { return urlEncode(s); }

  public static String encodeUrn(String s) { return urlEncode(s); }

  public static byte[] toBytes(String s) {
    return s.getBytes(StandardCharsets.UTF_8);
  }

  public static String messageOf(Throwable t) {
    return t.getMessage() != null ? t.getMessage() : t.toString();
  }

  public static String errorMessage(Throwable t) { return messageOf(t); }

  public static <K> Iterable<K> keys(Map<K, ?> map) {
    // A copy, so the map can change while the keys are walked.
    return new ArrayList<K>(map.keySet());
  }

  /** The lower-case key under which a column's filter value is stored. */
  public static String toKey(String name) {
    return name.toLowerCase();
  }

  /** An API enum value: upper case, with an underscore where a lower-case letter meets an upper-case one. */
  public static String toEnumValue(String s) {
    // "campaignGroup" gives "CAMPAIGN_GROUP" and "v2Name" gives "V2_NAME"; a run of capitals gets
    // no underscores between its letters.
    return s == null ? null : s.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
  }

  /** An API finder name: lower camel case, as "analytics" or "statistics". */
  public static String toFinderValue(String s) {
    // Only the first character changes: "Statistics" gives "statistics".
    return isNullOrEmpty(s) ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
  }

  /** Epoch milliseconds, the form the API takes for time values. */
  public static String formatDate(Date date) {
    return String.valueOf(date.getTime());
  }

  public static DateValue toDateValue(String s, DateValue def) {
    try {
      return DateValue.parse(s);
    } catch (QueryException e) {
      return def;
    }
  }
}
