/*
 * Drives SqlEngine through an anonymous subclass whose fetchTable serves two fixed in-memory
 * tables and records each fetch it is handed as SQL text. Each test runs one statement through
 * select and compares two things: the result rows, and the list of fetches. The fetch list shows
 * which columns, WHERE terms, ORDER BY and LIMIT the planner pushed into each table fetch, and
 * which work it left for the engine to do on the returned rows. JUnit makes a new instance for
 * each test, so the fetch list starts empty every time.
 */
package EldaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/**
 * SQL over several tables and groups: what the planner sends to each table's fetch (recorded as
 * SQL text, bound values shown as ?=value) and what the engine runs on the rows. Tables are served
 * through the engine's fetchTable hook from rows built here, found by their bare name.
 */
public class PlannerTest {
    /**
     * Fetch log in call order; tests index into it, so fetched.get(2) is the third fetch.
     */
    private final List<String> fetched = new ArrayList<>();
    private final SqlEngine engine = new SqlEngine(null) {
        @Override
        protected ResultData fetchTable(TableNode table, Select select, EvaluationContext ctx) throws Exception {
            // The SQL is recorded before any table is served, so fetches passed on to super appear
            // in the list too.
            fetched.add(sql(select, ctx));
            // The match is on the name's text alone. A schema-qualified name reaches these
            // branches only if the schema was removed earlier, as the schema test expects.
            String name = table.getObjectName().toString();
            if (name.equals("Accounts")) {
                return rows(new String[] {"Id", "Name", "Status"}, new Object[][] {{1, "Acme", "ACTIVE"}, {2, "Bolt", "PAUSED"},
                    {3, "Core", "ACTIVE"}, {4, "Dash", "ACTIVE"}});
            } else if (name.equals("Campaigns")) {
                return rows(new String[] {"Id", "Name", "AdAccountId", "Status"}, new Object[][] {{10, "Spring", 1, "ACTIVE"},
                    {11, "Summer", 1, "PAUSED"}, {12, "Fall", 3, "ACTIVE"}});
            }
            // Any other table falls through to the engine's own fetch.
            return super.fetchTable(table, select, ctx);
        }
    };

    private static ResultData rows(String[] names, Object[][] values) {
        ColumnDescriptor[] columns = new ColumnDescriptor[names.length];
        for (int i = 0; i < names.length; i++) {
            // Columns whose names end in Id get the long constructor with Types.INTEGER; the rest
            // use the two-argument form with its own default type.
            columns[i] = !names[i].endsWith("Id") ? new ColumnDescriptor(names[i], names[i]) : new ColumnDescriptor(i, null, null, null, "",
                names[i], names[i], Types.INTEGER, 11, 11, 0, false, false, false, true, true, false, false, null, null, null);
        }
        ResultData data = new ResultData(columns);
        for (Object[] row : values) {
            data.addRow(row);
        }
        return data;
    }

    /** Runs a SELECT; each result row is its values joined by '|'. */
    private List<String> select(String sql, Object... params) throws Exception {
        // The cast assumes a SELECT; any other kind of result would fail here with a
        // ClassCastException.
        ResultData data = (ResultData) engine.execute(new QueryBlock(sql, null, Arrays.asList(params)), null);
        List<String> result = new ArrayList<>();
        // The loop ends when tryAcquireAt returns false, and getValue(j) then reads column j of
        // the row just reached.
        for (int i = 0; data.tryAcquireAt(i); i++) {
            StringBuilder row = new StringBuilder();
            for (int j = 0; j < data.getColumns().length; j++) {
                // A null value appends as the text null, which is how padded outer-join rows show
                // up, for example Dash|null.
                row.append(j == 0 ? "" : "|").append(data.getValue(j));
            }
            result.add(row.toString());
        }
        return result;
    }

    /**
     * Rebuilds a readable SQL string from the Select handed to the fetch, clause by clause, so a
     * test can compare a whole fetch as one string.
     */
    private static String sql(Select select, EvaluationContext ctx) throws Exception {
        StringBuilder sql = new StringBuilder("SELECT ");
        for (Column column : select.getColumns()) {
            // The first column is found by identity with get(0), so a comma goes before every
            // later column only.
            sql.append(column == select.getColumns().get(0) ? "" : ", ").append(text(column, ctx));
        }
        ObjectName table = select.getTable().getObjectName();
        // An alias, when present, follows the table name, as in Campaigns c.
        sql.append(" FROM ").append(table).append(table.getAlias() == null ? "" : " " + table.getAlias());
        sql.append(select.getWhere() == null ? "" : " WHERE " + text(select.getWhere(), ctx));
        for (OrderByItem item : select.getOrderBy()) {
            sql.append(item == select.getOrderBy().get(0) ? " ORDER BY " : ", ").append(text(item.getExpression(), ctx));
        }
        sql.append(select.getLimit() == null ? "" : " LIMIT " + text(select.getLimit(), ctx));
        // Limit and offset are expressions, which is how a planner-built limit such as LIMIT 2 + 1
        // shows up.
        return sql.append(select.getOffset() == null ? "" : " OFFSET " + text(select.getOffset(), ctx)).toString();
    }

    /**
     * Renders only the expression kinds these tests produce; any other kind prints as its simple
     * class name, which makes a failing comparison point at it.
     */
    private static String text(Expression e, EvaluationContext ctx) throws Exception {
        if (e instanceof WildcardColumn) {
            return "*";
        } else if (e instanceof Identifier) {
            return ((Identifier) e).getQualifiedName();
        } else if (e instanceof Literal) {
            Object value = ((Literal) e).getValue();
            // String literals are quoted and numbers are not, for example 'ACTIVE' but 1.
            return value instanceof String ? "'" + value + "'" : String.valueOf(value);
        } else if (e instanceof Parameter) {
            // A parameter prints with the value bound in this fetch's context, for example ?=1, so
            // each per-row fetch shows the value it carried.
            return "?=" + ctx.getParameter(((Parameter) e).getIndex());
        } else if (e instanceof ListExpression) {
            StringBuilder list = new StringBuilder("(");
            for (Expression item : ((ListExpression) e).getItems()) {
                // A length of 1 means only the opening parenthesis is there, so the first item
                // gets no comma: (1, 3).
                list.append(list.length() == 1 ? "" : ", ").append(text(item, ctx));
            }
            return list.append(")").toString();
        } else if (e instanceof BinaryExpression) {
            ComparisonOperator op = ((BinaryExpression) e).getOperator();
            // Only EQUAL and GREATER get symbols; any other comparison prints by its enum name.
            String symbol = op == ComparisonOperator.EQUAL ? "=" : op == ComparisonOperator.GREATER ? ">" : op.name();
            return text(((BinaryExpression) e).getLeft(), ctx) + " " + symbol + " " + text(((BinaryExpression) e).getRight(), ctx);
        } else if (e instanceof LogicalExpression) {
            LogicalExpression logical = (LogicalExpression) e;
            // The logical operator prints as its enum name in upper case, such as AND.
            return text(logical.getLeft(), ctx) + " " + logical.getOperator().name().toUpperCase() + " " + text(logical.getRight(), ctx);
        } else if (e instanceof ArithmeticExpression) {
            ArithmeticExpression arithmetic = (ArithmeticExpression) e;
            return text(arithmetic.getLeft(), ctx) + " " + arithmetic.getOperator() + " " + text(arithmetic.getRight(), ctx);
        }
        return e.getClass().getSimpleName();
    }

    @Test
    public void innerJoinCarriesTheAccountIdsToTheCampaignsFetch() throws Exception {
        assertEquals(Arrays.asList("Acme|Spring", "Acme|Summer"),
            select("SELECT a.Name, c.Name FROM Accounts a INNER JOIN Campaigns c ON c.AdAccountId = a.Id WHERE a.Id = ?", 1));
        // The account fetch keeps a.Id = 1 and also fetches a.Id. The campaign fetch receives the
        // join value as c.AdAccountId = ?=1.
        assertEquals(Arrays.asList("SELECT a.Name, a.Id FROM Accounts a WHERE a.Id = ?=1",
            "SELECT c.Name, c.AdAccountId FROM Campaigns c WHERE c.AdAccountId = ?=1"), fetched);
    }

    @Test
    public void leftJoinKeepsAccountsWithoutCampaigns() throws Exception {
        // Dash has no campaign and is padded with null; Bolt is removed by the WHERE.
        assertEquals(Arrays.asList("Acme|Spring", "Acme|Summer", "Core|Fall", "Dash|null"),
            select("SELECT a.Name, c.Name FROM Accounts a LEFT JOIN Campaigns c ON c.AdAccountId = a.Id WHERE a.Status = 'ACTIVE' ORDER BY a.Name, c.Name"));
        // Each account's campaigns are asked for by its id, as the API takes one account at a time.
        assertEquals(Arrays.asList("SELECT a.Name, a.Status, a.Id FROM Accounts a WHERE a.Status = 'ACTIVE'",
            "SELECT c.Name, c.AdAccountId FROM Campaigns c WHERE c.AdAccountId = ?=1", "SELECT c.Name, c.AdAccountId FROM Campaigns c WHERE c.AdAccountId = ?=3",
            "SELECT c.Name, c.AdAccountId FROM Campaigns c WHERE c.AdAccountId = ?=4"), fetched);
    }

    @Test
    public void leftJoinRunsAsInnerWhenWhereRejectsNulls() throws Exception {
        // c.Status = 'ACTIVE' rejects the null rows a LEFT JOIN would add. It therefore joins the
        // join value in the campaign fetch; fetched.get(2) is the campaign fetch for account 2.
        assertEquals(Arrays.asList("Acme|Spring", "Core|Fall"),
            select("SELECT a.Name, c.Name FROM Accounts a LEFT JOIN Campaigns c ON c.AdAccountId = a.Id WHERE c.Status = 'ACTIVE'"));
        // Without the pruning the term would stay on the rows, since a LEFT JOIN pads Campaigns.
        assertEquals("SELECT c.Name, c.Status, c.AdAccountId FROM Campaigns c WHERE c.Status = 'ACTIVE' AND c.AdAccountId = ?=2", fetched.get(2));
    }

    @Test
    public void groupByWithHavingCount() throws Exception {
        // Only Status is fetched; grouping, COUNT(*) and HAVING run on the rows. ACTIVE has 3
        // accounts and passes > 1, while PAUSED has 1 and is dropped.
        assertEquals(Arrays.asList("ACTIVE|3"), select("SELECT Status, COUNT(*) FROM Accounts GROUP BY Status HAVING COUNT(*) > 1"));
        assertEquals(Arrays.asList("SELECT Status FROM Accounts"), fetched);
    }

    @Test
    public void aggregatesOverAJoinOrderedByAggregate() throws Exception {
        // ORDER BY 2 DESC, 1 sorts by count and then by name: Acme 2, Core 1, then Bolt and Dash
        // tied at 0 in name order. COUNT(c.Id) skips the padded nulls, giving 0.
        assertEquals(Arrays.asList("Acme|2|Spring", "Core|1|Fall", "Bolt|0|null", "Dash|0|null"),
            select("SELECT a.Name, COUNT(c.Id), MIN(c.Name) FROM Accounts a LEFT JOIN Campaigns c ON c.AdAccountId = a.Id GROUP BY a.Name ORDER BY 2 DESC, 1"));
        // Ids 1 to 4 give 4 - 1 = 3.
        assertEquals(Arrays.asList("3"), select("SELECT MAX(Id) - MIN(Id) FROM Accounts"));
    }

    @Test
    public void unionMembersAreFetchedWithoutTheOrderAndLimitOfTheWhole() throws Exception {
        // The union of Bolt with Spring, Summer and Fall sorts to Bolt, Fall, Spring, Summer, and
        // OFFSET 1 LIMIT 2 leaves Fall, Spring. Neither member's fetch gets the ORDER BY or LIMIT.
        assertEquals(Arrays.asList("Fall", "Spring"),
            select("SELECT Name FROM Accounts WHERE Status = 'PAUSED' UNION SELECT Name FROM Campaigns ORDER BY Name LIMIT 2 OFFSET 1"));
        assertEquals(Arrays.asList("SELECT Name, Status FROM Accounts WHERE Status = 'PAUSED'", "SELECT Name FROM Campaigns"), fetched);
    }

    @Test
    public void subselectInFromTakesTheOuterCondition() throws Exception {
        // The outer x.Status = 'PAUSED' moves into the inner fetch, written without the x alias.
        assertEquals(Arrays.asList("Bolt"), select("SELECT x.Name FROM (SELECT Name, Status FROM Accounts) x WHERE x.Status = 'PAUSED'"));
        assertEquals(Arrays.asList("SELECT Name, Status FROM Accounts WHERE Status = 'PAUSED'"), fetched);
    }

    @Test
    public void subselectInInRunsFirstAndItsValuesAreFetchParameters() throws Exception {
        // Active accounts 1, 3 and 4 each get their own campaign fetch, with AdAccountId bound to
        // the id. Since the stub ignores both terms, the engine filters the rows down to Spring
        // for account 1 and Fall for account 3.
        assertEquals(Arrays.asList("Spring", "Fall"),
            select("SELECT Name FROM Campaigns WHERE AdAccountId IN (SELECT Id FROM Accounts WHERE Status = 'ACTIVE') AND Status = 'ACTIVE'"));
        assertEquals(Arrays.asList("SELECT Id, Status FROM Accounts WHERE Status = 'ACTIVE'",
            "SELECT Name, AdAccountId, Status FROM Campaigns WHERE AdAccountId = ?=1 AND Status = 'ACTIVE'",
            "SELECT Name, AdAccountId, Status FROM Campaigns WHERE AdAccountId = ?=3 AND Status = 'ACTIVE'",
            "SELECT Name, AdAccountId, Status FROM Campaigns WHERE AdAccountId = ?=4 AND Status = 'ACTIVE'"), fetched);
    }

    @Test
    public void offsetAndLimitRunOnTheRows() throws Exception {
        // Accounts come in the order Acme, Bolt, Core, Dash, so skipping 1 and taking 2 gives
        // Bolt, Core.
        assertEquals(Arrays.asList("Bolt", "Core"), select("SELECT Name FROM Accounts LIMIT 2 OFFSET 1"));
        // The op reads from the first row; with a WHERE or ORDER BY it may not run whole, LIMIT stays too.
        assertEquals(Arrays.asList("Core", "Acme"), select("SELECT Name FROM Accounts WHERE Status = 'ACTIVE' ORDER BY Name DESC LIMIT 2 OFFSET 1"));
        // The first fetch gets LIMIT 2 + 1, limit plus offset, since the offset is still skipped
        // on the rows. The second keeps no LIMIT, and DESC over Dash, Core, Acme with 1 skipped
        // gives Core, Acme.
        assertEquals(Arrays.asList("SELECT Name FROM Accounts LIMIT 2 + 1", "SELECT Name, Status FROM Accounts WHERE Status = 'ACTIVE' ORDER BY Name"), fetched);
    }

    @Test
    public void schemaQualifiedNameIsStrippedBeforeTheTableIsResolved() throws Exception {
        // The table and the column qualifier both lose the LinkedInAds prefix, and Accounts.Id
        // joins the fetched columns for the IN term.
        assertEquals(Arrays.asList("Acme", "Core"), select("SELECT Name FROM LinkedInAds.Accounts WHERE LinkedInAds.Accounts.Id IN (1, 3)"));
        assertEquals(Arrays.asList("SELECT Name, Accounts.Id FROM Accounts WHERE Accounts.Id IN (1, 3)"), fetched);
    }

    @Test
    public void planSaysWhatTheOpCannotRun() throws Exception {
        assertTrue(plan("SELECT Name FROM Accounts WHERE Status = 'ACTIVE' ORDER BY Name").isSupported());
        assertTrue(plan("SELECT Name FROM Accounts LIMIT 5").isSupported());
        // For the statements below, the plan's group member names the construct that stopped it
        // being fully supported: a comma join, FULL JOIN, HAVING, ORDER BY on a select-list alias,
        // or an expression in the select list.
        assertEquals(PlanContext.GroupMember.Join, plan("SELECT * FROM Accounts a, Campaigns c").getContext().getGroupMember());
        assertEquals(PlanContext.GroupMember.Full, plan("SELECT * FROM Accounts a FULL JOIN Campaigns c ON a.Id = c.AdAccountId").getContext().getGroupMember());
        assertEquals(PlanContext.GroupMember.Having, plan("SELECT 1 FROM Accounts HAVING COUNT(*) > 0").getContext().getGroupMember());
        assertEquals(PlanContext.GroupMember.OrderBy, plan("SELECT Name AS n FROM Accounts ORDER BY n LIMIT 1").getContext().getGroupMember());
        assertEquals(PlanContext.GroupMember.SelectListItem, plan("SELECT Id * 2 FROM Accounts").getContext().getGroupMember());
        // A SELECT without FROM is unsupported and gets a NoTableSelectMocker, yet it still runs:
        // COUNT(*) over no table gives 1.
        Plan noTable = plan("SELECT COUNT(*)");
        assertFalse(noTable.isSupported());
        assertTrue(StatementMocker.create(noTable.getContext()) instanceof NoTableSelectMocker);
        assertEquals(Arrays.asList("1"), select("SELECT COUNT(*)"));
    }

    private Plan plan(String sql) throws Exception {
        // Parameters are null because none of the planned statements has a ?.
        return engine.plan(new QueryBlock(sql, null, null));
    }

    @Test
    public void fullJoinKeepsUnmatchedRowsOfBothSidesAndCarriesNoValues() throws Exception {
        // Acme-Spring and Core-Fall match and are removed by the WHERE. Bolt and Dash have no
        // active campaign, and paused Summer fails the ON condition, so all three come back with
        // one side null.
        assertEquals(Arrays.asList("Bolt|null", "Dash|null", "null|Summer"),
            select("SELECT a.Name, c.Name FROM Accounts a FULL JOIN Campaigns c ON c.AdAccountId = a.Id AND c.Status = 'ACTIVE' WHERE a.Name IS NULL OR c.Name IS NULL"));
        // The campaign fetch is second in the list and has no WHERE: neither a join value nor the
        // ON term c.Status = 'ACTIVE' reaches it.
        assertEquals("SELECT c.Name, c.AdAccountId, c.Status FROM Campaigns c", fetched.get(1));
    }
}
