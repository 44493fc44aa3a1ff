package EldaTec;

/**
 * A metadata node of a parsed statement: what it reads from or writes to. Result-set metadata
 * names a column's table from it when the column does not carry one.
 */
public interface MetaDataHelper {

  /** The table the node reads or writes, or null when it has none (a no-table SELECT). */
  ObjectName getTarget();

  /**
   * MetaDataVisitor reads the target back after the parent's visit, so a rewrite that renames the
   * table sets it here.
   */
  void setTarget(ObjectName target);
}
