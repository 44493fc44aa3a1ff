/*
 * Exercises SqlEngine directly, without a connection. select wraps the SQL and its positional
 * parameters in a QueryBlock and runs it, optionally over an in-memory ResultData. rows and column
 * walk a result with tryAcquireAt and getValue and flatten it into lists for comparison. accounts
 * builds a five-row table in which one Budget is null, used by the filtering and sorting tests.
 * One test overrides fetchTable so that table references in the FROM clause resolve to those
 * in-memory rows.
 */
package EldaTec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/**
 * The SQL engine: statements parsed and evaluated by SqlEngine, with rows the tests build.
 */
public class SqlEngineTest {
    private final SqlEngine engine = new SqlEngine(null);

    /** Runs a SELECT, over {@code rows} when given, and returns its result. */
    private ResultData select(String sql, ResultData rows, Object... params) throws Exception {
        // The params fill the ? markers in order, and rows is the table the FROM clause reads, or
        // null for SELECTs without a table.
        return (ResultData) engine.execute(new QueryBlock(sql, null, Arrays.asList(params)), rows);
    }

    /** Every row of a result, each as a list of its values. */
    private static List<List<Object>> rows(ResultData data) throws Exception {
        List<List<Object>> rows = new ArrayList<>();
        // tryAcquireAt moves to row i and returns false past the end, and getValue then reads that
        // current row, so the calls must come in this order.
        for (int i = 0; data.tryAcquireAt(i); i++) {
            List<Object> row = new ArrayList<>();
            for (int j = 0; j < data.getColumns().length; j++) {
                row.add(data.getValue(j));
            }
            rows.add(row);
        }
        return rows;
    }

    private static List<Object> row(Object... values) {
        return Arrays.asList(values);
    }

    /** Accounts: Name, Status, Budget (DECIMAL). */
    private static ResultData accounts() {
        ResultData data = new ResultData(new ColumnDescriptor[] {
            new ColumnDescriptor("Name", "Name"), new ColumnDescriptor("Status", "Status"),
            new ColumnDescriptor(2, null, null, "Accounts", "", "Budget", "Budget", Types.DECIMAL, 38, 38, 2, false, false, false, true, true, false, false, null, null, null)});
        data.addRow(new Object[] {"Acme", "ACTIVE", new BigDecimal("50.00")});
        data.addRow(new Object[] {"Bolt", "PAUSED", new BigDecimal("80.00")});
        data.addRow(new Object[] {"Core", "ACTIVE", new BigDecimal("20.00")});
        data.addRow(new Object[] {"Dash", "ACTIVE", null});
        data.addRow(new Object[] {"Echo", "ACTIVE", new BigDecimal("90.00")});
        return data;
    }

    @Test
    public void comparisonsWithNull() throws Exception {
        ResultData data = select("SELECT 1 = NULL, NULL <> NULL, NULL IS NULL, 1 IS NOT NULL, NULL AND FALSE, NULL OR TRUE,"
            + " NOT (NULL = 1), 2 NOT IN (1, NULL), 1 IN (1, NULL), NULL BETWEEN 1 AND 2, 'ab' LIKE NULL,"
            + " CASE WHEN NULL = NULL THEN 'equal' ELSE 'unknown' END, CASE NULL WHEN NULL THEN 'match' END", null);
        // Three-valued logic applies: NULL AND FALSE is false and NULL OR TRUE is true, but 2 NOT
        // IN (1, NULL) is unknown, and CASE NULL WHEN NULL finds no match.
        assertEquals(Arrays.asList(row(null, null, true, true, false, true, null, null, true, null, null, "unknown", null)), rows(data));
    }

    @Test
    public void caseWidensToTheWidestBranch() throws Exception {
        ResultData data = select("SELECT CASE WHEN ? THEN 1 ELSE 2.50 END AS d, CASE WHEN 1 = 1 THEN 7 ELSE 'seven' END AS v,"
            + " CASE WHEN 1 = 1 THEN 1 WHEN 1 = 2 THEN 10000000000 END AS b", null, true);
        // Each CASE takes its widest branch type: INT with DECIMAL gives 1.00 at scale 2, a number
        // with a string gives "7" as VARCHAR, and a value beyond int range makes the column
        // BIGINT, so 1 comes back as 1L.
        assertEquals(Arrays.asList(row(new BigDecimal("1.00"), "7", 1L)), rows(data));
        ColumnDescriptor[] columns = data.getColumns();
        assertEquals(Types.DECIMAL, columns[0].getType());
        assertEquals(2, columns[0].getScale());
        assertEquals(Types.VARCHAR, columns[1].getType());
        assertEquals(Types.BIGINT, columns[2].getType());
    }

    @Test
    public void whereOrderByLimitOnRows() throws Exception {
        ResultData data = select("SELECT a.Name, Budget * 2 AS Twice FROM Accounts a WHERE a.Status = 'ACTIVE' AND (Budget >= 20 OR Name LIKE 'D%')"
            + " ORDER BY Budget DESC LIMIT 2 OFFSET 1", accounts());
        // The active rows that qualify are Echo 90, Acme 50, Core 20 and Dash (null, but matched
        // by LIKE). Sorted descending with null last, OFFSET 1 LIMIT 2 leaves Acme and Core,
        // doubled to 100.00 and 40.00.
        assertEquals(Arrays.asList(row("Acme", new BigDecimal("100.00")), row("Core", new BigDecimal("40.00"))), rows(data));
        // The qualified a.Name keeps the plain label Name.
        assertEquals("Name", data.getColumns()[0].getAlias());
        // NULL sorts first ascending; position and label keys both work.
        data = select("SELECT Name AS n, Budget FROM Accounts WHERE Status <> 'PAUSED' ORDER BY 2, n", accounts());
        // ORDER BY 2 sorts on Budget and the label n breaks ties, giving Dash (null) first, then
        // 20, 50 and 90.
        assertArrayEquals(new Object[] {"Dash", "Core", "Acme", "Echo"}, column(data, 0));
    }

    @Test
    public void subselectsAndUnionOverAFetchedTable() throws Exception {
        // fetchTable is overridden so that both the plain and the schema-qualified Accounts
        // reference read the in-memory rows.
        SqlEngine accountsEngine = new SqlEngine(null) {
            @Override
            protected ResultData fetchTable(TableNode table, Select select, EvaluationContext ctx) throws Exception {
                assertEquals("Accounts", table.getObjectName().getName());
                return accounts();
            }
        };
        // The IN subquery yields Bolt, so t holds Bolt. UNION with 'Bolt' drops the duplicate,
        // UNION ALL adds Zed, and the DESC sort gives Zed, Bolt.
        String sql = "SELECT Name FROM (SELECT Name, Budget FROM LinkedInAds.Accounts WHERE Name IN (SELECT Name FROM Accounts WHERE Status = 'PAUSED')) t"
            + " UNION SELECT 'Bolt' UNION ALL SELECT 'Zed' ORDER BY Name DESC";
        ResultData data = (ResultData) accountsEngine.execute(new QueryBlock(sql, null, null), null);
        assertArrayEquals(new Object[] {"Zed", "Bolt"}, column(data, 0));
        try {
            // The scalar subselect returns all five budgets, so it must fail.
            accountsEngine.execute(new QueryBlock("SELECT Name FROM Accounts WHERE Budget = (SELECT Budget FROM Accounts)", null, null), null);
            fail();
        } catch (QueryException e) {
            assertEquals("A subselect used as a value returned more than one row.", e.getMessage());
        }
    }

    private static Object[] column(ResultData data, int ordinal) throws Exception {
        List<Object> values = new ArrayList<>();
        for (List<Object> row : rows(data)) {
            values.add(row.get(ordinal));
        }
        return values.toArray();
    }
}
