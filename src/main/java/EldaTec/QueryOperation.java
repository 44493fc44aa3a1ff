package EldaTec;

import java.util.Hashtable;

/**
 * The base of a write (INSERT, UPDATE) against the REST API. setup makes the helpers, reads the
 * table ("table", a TypeItem) and the statement ("statement", a SqlStatement, with its bound
 * values through "evaluation") from the context, and collects the values the statement gives.
 */
public abstract class QueryOperation {
  protected BaseQuery queryBuilder;
  protected EntityWriter entityWriter;
  protected ParameterBinder parameterBinder;
  /** The values that identify the row written: those of the table's key columns. */
  protected Object filter;
  /** The statement's values by lower-case column name (a Hashtable of FilterValue). */
  protected Object parameters;
  /** Where the API's error message and status are read in an error response. */
  protected String[] messagePaths;
  protected String[] statusPaths;

  public abstract void createHelpers() throws QueryException;

  public void setup(QueryContext ctx) throws QueryException {
    // Helpers come first: parameterBinder and queryBuilder are used just below.
    createHelpers();
    TypeItem table = (TypeItem) ctx.getObject("table");
    SqlStatement statement = (SqlStatement) ctx.getObject("statement");
    TempTableDef source;
    try {
      source = parameterBinder.bindStatement(statement.getStatement(), (EvaluationContext) ctx.getObject("evaluation"));
    } catch (QueryException e) {
      throw e;
    } catch (Exception e) {
      throw new QueryException(e.getMessage(), e);
    }
    // Every column the statement gives a value must be one of the table's.
    for (Column c : source.getColumns())
      if (table.findColumn(c.getName()) == null)
        throw Messages.invalidQuery("Column not found: {0}.", c.getName());
    // Only the table's columns were checked above, but the builder is given its inputs too.
    queryBuilder.init(source, RestFetcher.columnsOf(table), table.getName(), statement.getType());
    queryBuilder.collectValues(new Hashtable<String, FilterValue>());
    // This is read after collectValues, so it holds the values the statement gave.
    parameters = queryBuilder.getFilters();
  }
}
