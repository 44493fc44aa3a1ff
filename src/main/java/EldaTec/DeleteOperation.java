/*
 * Supplies the delete-specific overrides that OperationBase calls: row limit, bulk mode, batch
 * size, target table and column resolution, plus the SQL text for a key-column temp table and a
 * DELETE FROM statement. The target table is read from the execution context's statement, and the
 * column list is resolved once and then cached.
 */
package EldaTec;

public class DeleteOperation extends OperationBase {

  private ColumnCollection<Column> columns;

  public DeleteOperation() {
    optimizationBehavior = ExecutionOption.DeleteOptimizationBehavior;
  }

  @Override
  public void prepare() throws Exception {

    super.prepare();

    if (this.active && this.context.getStatement() != null) {
      this.addClause(16, "DELETE");
    }
  }

  /**
   * Returns 0 only when the connection's delete-all value is null and SupportDeleteAll is true.
   * Otherwise the base limit is used.
   */
  @Override
  protected int getRowLimit(ExecutionContext context, MetaDataHelper metaDataHelper) throws Exception {
    // Use 'delete all' operation only when there is no source operation.
    if (this.context.getConnection().getDeleteAll() == null && this.options.getBoolean(ExecutionOption.SupportDeleteAll, false))
      return 0;
    return super.getRowLimit(context, metaDataHelper);
  }

  @Override
  protected boolean hasDeleteTarget() {
    return this.context != null && this.context.getStatement() != null && this.context.getStatement().getTable() != null;
  }

  @Override
  protected ObjectName getTargetTable() {
    if (this.context != null && this.context.getStatement() != null && this.context.getStatement().getTable() != null)
      return this.context.getStatement().getTable().getObjectName();
    return null;
  }

  @Override
  protected String createTempTableSql(ColumnCollection<Column> columns, ColumnDescriptor[] primaryKeyColumns) throws Exception {
    ColumnCollection<Column> keyColumns = new ColumnCollection<>();
    for (ColumnDescriptor key : primaryKeyColumns) {
      // Each key uses its alias when that is non-empty, else its name, so a key Id aliased
      // AccountId yields AccountId.
      keyColumns.add(new Identifier(!StringUtil.isEmpty(key.getAlias()) ? key.getAlias() : key.getName()));
    }

    TempTableDef tempTable = new TempTableDef(null);
    // The temp name is the target name plus '#Temp', passed through ObjectName.create with the
    // table's catalog and schema before the name is read back.
    String tableName = table.getName() + "#Temp";
    tableName = ObjectName.create(table.getCatalog(), table.getSchema(), tableName).getName();
    tempTable.setName(tableName);
    tempTable.setColumns(keyColumns);

    SelectIntoStatement tempStatement = new SelectIntoStatement(null);
    tempStatement.setTable(table);
    tempStatement.setTempTable(tempTable);
    SqlWriter writer = SqlWriter.create();
    writer.write(tempStatement);

    return writer.toSql();
  }

  @Override
  protected String buildDeleteSql(ColumnCollection<Column> columns) throws Exception {
    String tableName = SqlWriter.create().writeName(table);

    StringBuilder queryBuilder = new StringBuilder();
    queryBuilder.append("DELETE FROM ").append(tableName);

    return queryBuilder.toString();
  }

  /**
   * Bulk mode holds if BatchOperationMode equals 'General' or if the option value for the current
   * connection matches 'BULK_DELETE' under StringUtil.isSame.
   */
  @Override
  protected boolean isBulkDelete() {
    return StringUtil.equals("General", this.options.getString(ExecutionOption.BatchOperationMode))
        || StringUtil.isSame(this.options.getValue(this.context.getConnection()), "BULK_DELETE");
  }

  @Override
  protected int getBatchSize() {
    return this.batchSize;
  }

  @Override
  protected ColumnCollection<Column> getColumns() throws Exception {
    // Resolution repeats while the cached field is null, so a null result is retried on the next
    // call.
    if (columns == null)
      columns = this.services.getService(Resolver.class).resolve(this.services, this.getTargetName(), this.getContext().getSource());
    return columns;
  }
}
