package EldaTec;

/**
 * A cursor over a product's property definitions: hasMore() moves to the next entry and get(i)
 * reads a field of the current one.
 */
public class ProductDefinition {
  private final String[][] entries;
  private int current = -1;

  ProductDefinition(String[][] entries) {
    this.entries = entries;
  }

  /**
   * Each call moves the cursor first, so call it once before the first get; the cursor starts at
   * -1, before any entry.
   */
  public boolean hasMore() {
    return ++current < entries.length;
  }

  public String get(int field) {
    return entries[current][field];
  }

  public boolean isRequired() {
    return "true".equalsIgnoreCase(get(6));
  }
}
