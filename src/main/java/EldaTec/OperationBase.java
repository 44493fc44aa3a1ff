package EldaTec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The base of an operation that writes the rows a statement's WHERE finds (DeleteOperation). A
 * WHERE that is no more than an equality on each key, joined by AND, names one row: the operation
 * then stays inactive and its caller writes that row with one request. Otherwise the rows' keys
 * are looked up with the SELECT createTempTableSql gives, under the statement's own WHERE, and the
 * statement of each clause runs through the engine once for each key row, the keys as parameters.
 */
public abstract class OperationBase {
  protected ExecutionContext context;
  /** The option whose value (Options.getValue) says how this operation writes; null for none. */
  protected ExecutionOption optimizationBehavior;
  /** The table the statement writes. */
  protected ObjectName table;
  protected Options options;
  protected Services services;
  /** Whether the operation runs: the statement has a target and does not name its row by the keys. */
  protected boolean active;
  /** The BatchSize connection property: rows per batch, 0 for all at once. */
  protected int batchSize;
  /** The statement kind each clause writes, by its place in the order the clauses run. */
  private final TreeMap<Integer, String> clauses = new TreeMap<Integer, String>();

  /** Sets what the operation runs in; the services give a Resolver and the StatementExecutor. */
  public void init(ExecutionContext context, Services services) {
    this.context = context;
    this.services = services;
    this.options = new Options();
    // A negative BatchSize is raised to 0, which means all rows in one lookup.
    this.batchSize = Math.max(0, StringUtil.parseInt(context.getConnection().getProperty("BatchSize"), 0));
  }

  public void prepare() throws Exception {
    table = getTargetTable();
    // The operation is inactive when there is no delete target or when the WHERE fixes every key
    // by equality; in that case the caller writes the single row itself.
    active = hasDeleteTarget() && !namesKeys(context.getStatement().getWhere(), keyColumns(context.getSource()));
  }

  /** Adds a clause: the kind of statement (DELETE) the operation runs on each row it finds. */
  protected void addClause(int position, String clause) throws Exception {
    // A second clause at the same position replaces the first, and execute runs the clauses in
    // ascending position.
    clauses.put(position, clause);
  }

  /**
   * Writes the rows the statement finds and gives their number (0 when inactive). A limited lookup
   * (getRowLimit) runs again after its batch is written, until it finds no more new rows.
   */
  public int execute() throws Exception {
    if (!active)
      return 0;
    StatementExecutor engine = services.getService(StatementExecutor.class);
    ColumnCollection<Column> columns = getColumns();
    ColumnDescriptor[] keys = keyColumns(context.getSource());
    String sql = createTempTableSql(columns, keys);
    // The lookup takes the statement's WHERE as it is parsed and bound, so no value enters its text.
    SqlStatement lookup = SqlParser.parse(sql);
    Select select = (Select) lookup.getStatement();
    // The lookup holds the statement's own WHERE object, not a copy of it.
    select.setWhere((ValueExpression) context.getStatement().getWhere());
    int limit = getRowLimit(context, context.getStatement());
    // A limit of 0 means no LIMIT, so one lookup reads every row.
    if (limit > 0)
      select.setLimit(new Literal(limit, DataType.INTEGER));
    List<String> writes = new ArrayList<String>();
    // Each clause's SQL is built once and reused for every key row. An unsupported clause
    // therefore fails before any row is read.
    for (String clause : clauses.values())
      writes.add(clauseSql(clause, columns, keys));
    // Keys already written are kept across passes, so a batch that returns them again is not
    // written twice.
    Set<List<Object>> written = new HashSet<List<Object>>();
    int count = 0;
    while (true) {
      ResultData found = (ResultData) engine.execute(new QueryBlock(sql, lookup, null), null);
      boolean more = false;
      for (int i = 0; found.tryAcquireAt(i); i++) {
        List<Object> key = new ArrayList<Object>();
        // The key values come from the first keys.length columns of the lookup, in keyColumns
        // order. createTempTableSql must therefore select the keys first and in that order.
        for (int k = 0; k < keys.length; k++)
          key.add(found.getValue(k));
        // List equality compares the values in order, so two rows with equal keys match.
        if (!written.add(key))
          continue;
        more = true;
        for (String write : writes)
          count += ((Number) engine.execute(new QueryBlock(write, null, key), null)).intValue();
      }
      // The loop stops when there is no limit, when a batch comes back short, or when a batch held
      // only keys already written; without that last test a batch of unremoved rows would repeat
      // forever. For example, with a limit of 100, reading 100 rows and then 37 stops after the
      // second pass.
      if (limit <= 0 || found.size() < limit || !more)
        return count;
    }
  }

  /** The statement a clause runs for one found row: its row named by the keys, given as parameters. */
  private String clauseSql(String clause, ColumnCollection<Column> columns, ColumnDescriptor[] keys) throws Exception {
    if (!"DELETE".equals(clause))
      throw ErrorFactory.create(ErrorCategory.SQL, "The clause '{0}' is not supported.", clause);
    StringBuilder sql = new StringBuilder(buildDeleteSql(columns));
    for (int k = 0; k < keys.length; k++)
      sql.append(k == 0 ? " WHERE " : " AND ").append(SqlWriter.quote(keys[k].getName())).append(" = ?");
    return sql.toString();
  }

  /**
   * The most rows one lookup reads: a bulk delete works through the rows in batches of the batch
   * size; otherwise all are read at once (0).
   */
  protected int getRowLimit(ExecutionContext context, MetaDataHelper metaDataHelper) throws Exception {
    return isBulkDelete() ? getBatchSize() : 0;
  }

  protected int getBatchSize() {
    return batchSize;
  }

  public ExecutionContext getContext() {
    return context;
  }

  public String getTargetName() throws Exception {
    return getTargetTable().getName();
  }

  protected abstract boolean hasDeleteTarget();

  protected abstract ObjectName getTargetTable();

  protected abstract boolean isBulkDelete();

  /** The table's columns, as the statement may name them. */
  protected abstract ColumnCollection<Column> getColumns() throws Exception;

  /** The SQL of the lookup: the primary key columns of the rows the statement's WHERE finds. */
  protected abstract String createTempTableSql(ColumnCollection<Column> columns, ColumnDescriptor[] primaryKeyColumns) throws Exception;

  /** The DELETE of the table, to which the base adds the condition on the keys. */
  protected abstract String buildDeleteSql(ColumnCollection<Column> columns) throws Exception;

  /**
   * The columns that name a row of the table: its keys and those every write needs in its
   * criteria (other:requiredInCUDCriteria, such as a campaign's AdAccountId).
   */
  static ColumnDescriptor[] keyColumns(TypeItem table) {
    List<ColumnDescriptor> keys = new ArrayList<ColumnDescriptor>();
    // Keys are taken in the table's column order, and both the lookup and the per-row parameters
    // rely on that same order.
    for (ColumnDescriptor col : table.getColumns())
      if (col.isKey() || StringUtil.toBoolean(col.getAttribute("other:requiredInCUDCriteria"), false))
        keys.add(col);
    return keys.toArray(new ColumnDescriptor[keys.size()]);
  }

  /** Whether the condition is just {@code key = constant} for each key, joined by AND. */
  static boolean namesKeys(Expression where, ColumnDescriptor[] keys) {
    List<String> named = new ArrayList<String>();
    // The condition does not name a row if it is absent, if any term is not an equality, or if the
    // number of terms differs from the number of keys.
    if (where == null || !equalities(where, named) || named.size() != keys.length)
      return false;
    for (ColumnDescriptor key : keys)
      if (!named.contains(key.getName().toLowerCase()))
        return false;
    return true;
  }

  /** Adds the columns of the condition's {@code column = constant} terms; false for any other term. */
  private static boolean equalities(Expression e, List<String> named) {
    if (e instanceof GroupExpression)
      return equalities(((GroupExpression) e).getExpression(), named);
    if (e instanceof LogicalExpression) {
      LogicalExpression l = (LogicalExpression) e;
      // An Or anywhere in the condition makes it fail.
      return l.getOperator() == LogicalOperator.And && equalities(l.getLeft(), named) && equalities(l.getRight(), named);
    }
    if (!(e instanceof BinaryExpression) || ((BinaryExpression) e).getOperator() != ComparisonOperator.EQUAL)
      return false;
    BinaryExpression b = (BinaryExpression) e;
    // The column may be on either side, so 5 = Id counts the same as Id = 5.
    Expression column = b.getLeft() instanceof Identifier ? b.getLeft() : b.getRight();
    Expression value = column == b.getLeft() ? b.getRight() : b.getLeft();
    // The other side must be a literal or a ?, so Id = OtherId does not count.
    if (!(column instanceof Identifier) || !(value instanceof Literal || value instanceof Parameter))
      return false;
    named.add(((Identifier) column).getName().toLowerCase());
    return true;
  }

  /** The values of the ExecutionOptions for this operation. */
  public class Options {
    public String getString(ExecutionOption option) {
      // The option's enum name is used as the connection property name.
      return context.getConnection().getProperty(option.name());
    }

    public boolean getBoolean(ExecutionOption option, boolean defaultValue) {
      return StringUtil.toBoolean(getString(option), defaultValue);
    }

    /** The value the connection gives this operation's optimizationBehavior option, or null. */
    public String getValue(ExecutionContext.ConnectionState connection) {
      return optimizationBehavior == null ? null : connection.getProperty(optimizationBehavior.name());
    }
  }

  /** The services an operation asks for by their class. */
  public static class Services {
    private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    public <T> Services add(Class<T> type, T service) {
      services.put(type, service);
      return this;
    }

    public <T> T getService(Class<T> type) {
      // This gives null when no service was added under exactly that class; a supertype is a
      // different key.
      return type.cast(services.get(type));
    }
  }
}
