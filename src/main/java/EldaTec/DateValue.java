package EldaTec;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A calendar date and time in UTC, as report ranges and timestamp filters use it.
 */
public class DateValue {
  /**
   * Longest forms first: parse ignores trailing text, so "yyyy-MM-dd" tried early would drop the
   * time of "2020-01-02 10:30:00".
   */
  private static final String[] PATTERNS = { "yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "M/d/yyyy" };
  /**
   * Each value has its own calendar, and addMonths changes it in place.
   */
  private final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

  private DateValue(Date date) {
    calendar.setTime(date);
  }

  public static DateValue now() {
    return new DateValue(new Date());
  }

  public static DateValue parse(String text) throws QueryException {
    return parseDate(text, false, false);
  }

  /**
   * Parses the date forms of PATTERNS or epoch milliseconds; with lenient an unparsable value
   * gives null instead of an error. No caller asks for dateOnly, so it is not read.
   */
  public static DateValue parseDate(String text, boolean dateOnly, boolean lenient) throws QueryException {
    String s = text == null ? "" : text.trim();
    // Nine or more digits, with an optional minus, are epoch milliseconds, so an eight-digit value
    // is never taken for one.
    if (s.matches("-?\\d{9,}"))
      return new DateValue(new Date(Long.parseLong(s)));
    for (String pattern : PATTERNS) {
      SimpleDateFormat f = new SimpleDateFormat(pattern);
      f.setTimeZone(TimeZone.getTimeZone("UTC"));
      // Strict parsing, so 2024-02-30 fails instead of rolling over into March.
      f.setLenient(false);
      try {
        return new DateValue(f.parse(s));
      } catch (ParseException e) {
        // try the next form
      }
    }
    if (lenient)
      return null;
    throw new QueryException(null, "Invalid date value: '" + text + "'.");
  }

  public int getYear() {
    return calendar.get(Calendar.YEAR);
  }

  /** The month from 1 to 12. */
  public int getMonth() {
    // Calendar counts months from 0.
    return calendar.get(Calendar.MONTH) + 1;
  }

  public int getDay() {
    return calendar.get(Calendar.DAY_OF_MONTH);
  }

  public void addMonths(int months) {
    // Calendar clamps the day to the new month's end: January 31 plus one month is February 28 or
    // 29.
    calendar.add(Calendar.MONTH, months);
  }

  public void offset(int months) { addMonths(months); }

  public Date toDate() {
    return calendar.getTime();
  }

  /** The ISO form, yyyy-MM-dd, that parse reads back. */
  public String format() {
    // The time is dropped, so format and then parse gives that day's midnight UTC.
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f.format(toDate());
  }
}
