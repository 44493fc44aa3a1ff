/*
 * Turns the SQL text into a statement tree in two passes. tokenize first splits the whole text
 * into a token list that always ends with an END token; then recursive-descent methods walk that
 * list through one shared index, each taking the tokens of its own construct and building nodes.
 * statement() picks the statement kind from the first word, or from a '{', and after that only an
 * optional ';' may remain. Expressions go through one method per precedence level, from OR down to
 * primary. Each '?' is numbered in text order, and the count is stored in the SqlStatement.
 */
package EldaTec;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads SQL text into the statement tree: SELECT (with FROM, JOIN, WHERE, GROUP BY, HAVING,
 * ORDER BY, LIMIT/OFFSET, UNION and subselects), INSERT, UPDATE, DELETE, EXEC/EXECUTE and
 * CALL/{call ...}. A syntax error names the line, column and text where it was found.
 */
public class SqlParser {
    /**
     * Token kinds: WORD is an unquoted name or keyword; QUOTED is a name in double quotes,
     * brackets or backticks; STRING is single-quoted text; NUMBER, SYMBOL, and END, which marks
     * the end of the text.
     */
    private static final int WORD = 0, QUOTED = 1, STRING = 2, NUMBER = 3, SYMBOL = 4, END = 5;
    /** Words that end an expression or a list, so they are never read as names or aliases. */
    private static final Set<String> RESERVED = new HashSet<>(Arrays.asList("SELECT", "FROM", "WHERE", "GROUP", "BY",
        "HAVING", "ORDER", "LIMIT", "OFFSET", "UNION", "ALL", "JOIN", "INNER", "LEFT", "RIGHT", "FULL", "OUTER", "CROSS",
        "ON", "AS", "AND", "OR", "NOT", "IN", "IS", "NULL", "LIKE", "BETWEEN", "CASE", "WHEN", "THEN", "ELSE", "END",
        "INTO", "VALUES", "SET", "TRUE", "FALSE", "ASC", "DESC"));

    /**
     * The raw text is kept so select-list labels, aggregate text and error messages can quote the
     * source exactly as written.
     */
    private final String sql;
    /**
     * Filled once by tokenize; index is the next unread token and is shared by every parsing
     * method.
     */
    private final List<Token> tokens = new ArrayList<>();
    private int index;
    /**
     * Incremented by each '?' anywhere in the text, subselects included, so parameters are
     * numbered 1, 2, 3 in reading order.
     */
    private int parameterCount;

    /** One token: its kind, its text (unquoted for names and strings) and where it starts and ends. */
    private static final class Token {
        /**
         * start is inclusive and end exclusive, as offsets into sql; for quoted tokens they
         * include the quote characters.
         */
        final int kind;
        final String text;
        final int start;
        final int end;

        Token(int kind, String text, int start, int end) {
            this.kind = kind;
            this.text = text;
            this.start = start;
            this.end = end;
        }
    }

    private SqlParser(String sql) {
        this.sql = sql;
    }

    /** Parses the one statement of the text; a trailing ';' is allowed. */
    public static SqlStatement parse(String sql) throws Exception {
        // tokens, index and the parameter count are per-instance state, so each text gets its own
        // parser.
        return new SqlParser(sql).statement();
    }

    private SqlStatement statement() throws Exception {
        tokenize();
        StatementType type;
        TempTableDef statement;
        // The ODBC-style escape '{call name(args)}' requires CALL after '{' and a closing '}'.
        if (accept("{")) {
            expect("CALL");
            type = StatementType.EXECUTE;
            statement = call();
            expect("}");
        } else {
            // Only peeks: each statement method reads its own leading keyword itself, except for
            // EXEC/EXECUTE, which exec() skips with next(), and CALL, which is accepted here.
            type = peekWord("SELECT") ? StatementType.SELECT : peekWord("INSERT") ? StatementType.INSERT
                : peekWord("UPDATE") ? StatementType.UPDATE : peekWord("DELETE") ? StatementType.DELETE
                : peekWord("EXEC") || peekWord("EXECUTE") || peekWord("CALL") ? StatementType.EXECUTE : null;
            if (type == null) {
                throw error("expected SELECT, INSERT, UPDATE, DELETE, EXEC or CALL");
            }
            statement = type == StatementType.SELECT ? select() : type == StatementType.INSERT ? insert()
                : type == StatementType.UPDATE ? update() : type == StatementType.DELETE ? delete()
                : accept("CALL") ? call() : exec();
        }
        accept(";");
        // Anything left after the optional ';' is an error, so 'SELECT 1; SELECT 2' fails at the
        // second SELECT.
        if (peek().kind != END) {
            throw error("expected the end of the statement");
        }
        return new SqlStatement(type, statement, parameterCount);
    }

    // ---- statements

    private Select select() throws Exception {
        // UNION members form a chain: in 'A UNION B UNION ALL C', A points to B with all false,
        // and B points to C with all true.
        Select head = selectCore();
        for (Select last = head; accept("UNION"); ) {
            boolean all = accept("ALL");
            Select next = selectCore();
            last.setUnion(next, all);
            last = next;
        }
        // ORDER BY, LIMIT and OFFSET are read only after the last member and are set on the head,
        // so they apply to the whole union.
        if (accept("ORDER")) {
            expect("BY");
            do {
                Expression expression = expression();
                // ASC gives Asc; otherwise a DESC is tried, and only a DESC actually taken gives
                // Desc, so no keyword means Asc.
                head.getOrderBy().add(new OrderByItem(expression, accept("ASC") || !accept("DESC") ? SortDirection.Asc : SortDirection.Desc));
            } while (accept(","));
        }
        // LIMIT must come before OFFSET; 'OFFSET 10 LIMIT 5' leaves LIMIT unread and fails at the
        // end-of-statement check.
        if (accept("LIMIT")) {
            head.setLimit(expression());
        }
        if (accept("OFFSET")) {
            head.setOffset(expression());
            // A trailing ROWS or ROW after the offset is optional and ignored.
            if (!accept("ROWS")) {
                accept("ROW");
            }
        }
        return head;
    }

    /**
     * Reads clauses in fixed order and never ORDER BY or LIMIT, which select() takes after the
     * whole union.
     */
    private Select selectCore() throws Exception {
        expect("SELECT");
        Select select = new Select();
        do {
            select.getColumns().add(selectItem());
        } while (accept(","));
        if (accept("FROM")) {
            from(select);
        }
        if (accept("WHERE")) {
            select.setWhere(condition(expression()));
        }
        if (accept("GROUP")) {
            expect("BY");
            do {
                select.getGroupBy().add(expression());
            } while (accept(","));
        }
        if (accept("HAVING")) {
            select.setHaving(condition(expression()));
        }
        return select;
    }

    /**
     * start marks the first token of the item, for the label built from the source text.
     */
    private Column selectItem() throws Exception {
        int start = peek().start;
        if (accept("*")) {
            return new WildcardColumn(null);
        }
        Expression expression = expression();
        // A 't.*' arrives from primary as a WildcardColumn and takes no alias.
        if (expression instanceof WildcardColumn) {
            return (Column) expression;
        }
        String alias = alias();
        if (expression instanceof Identifier) {
            Identifier id = (Identifier) expression;
            // An aliased column name is rebuilt with the alias but keeps its position in the text.
            return alias == null ? id : new Identifier(id.getObjectName(), null, alias, null, id.getPosition());
        }
        // An item with no alias is labelled with its own text, as written.
        return new Column(alias != null ? alias : sql.substring(start, tokens.get(index - 1).end), expression);
    }

    /** The FROM tables and their joins, kept as a chain of table nodes. */
    private void from(TempTableDef statement) throws Exception {
        // conditions[i] and types[i] join names[i] to names[i+1], so names always holds one entry
        // more.
        List<ObjectName> names = new ArrayList<>();
        List<JoinType> types = new ArrayList<>();
        List<Expression> conditions = new ArrayList<>();
        names.add(tableRef());
        while (true) {
            JoinType type = JoinType.INNER;
            // A comma or CROSS JOIN joins every row with every row, so it takes no ON.
            if (accept(",")) {
                type = JoinType.CROSS;
            } else if (accept("CROSS")) {
                expect("JOIN");
                type = JoinType.CROSS;
            } else if (peekWord("LEFT") || peekWord("RIGHT") || peekWord("FULL")) {
                // LEFT, RIGHT or FULL is looked up by its uppercased word; OUTER is optional.
                type = JoinType.valueOf(next().text.toUpperCase());
                accept("OUTER");
                expect("JOIN");
            } else if (accept("INNER") || peekWord("JOIN")) {
                expect("JOIN");
            } else {
                break;
            }
            types.add(type);
            names.add(tableRef());
            if (type != JoinType.CROSS) {
                expect("ON");
            }
            // A null is stored for CROSS so conditions stays aligned with types.
            conditions.add(type == JoinType.CROSS ? null : condition(expression()));
        }
        // The chain is built from its end, since each node holds the join to the next one.
        TableNode[] nodes = new TableNode[names.size()];
        // Going backwards means nodes[i+1] already exists when node i links to it; the last node
        // gets no join.
        for (int i = names.size() - 1; i >= 0; i--) {
            JoinClause join = null;
            if (i < types.size()) {
                Expression on = conditions.get(i);
                // Only an ON that is a single equality of two plain names also records both
                // columns; for example 'ON x.id = y.id' gives x.id and y.id, while an AND or a
                // computed side gives null for both.
                boolean columns = on instanceof BinaryExpression && ((BinaryExpression) on).getOperator() == ComparisonOperator.EQUAL
                    && ((BinaryExpression) on).getLeft() instanceof Identifier && ((BinaryExpression) on).getRight() instanceof Identifier;
                join = new JoinClause(types.get(i), nodes[i + 1], on, columns ? (Column) ((BinaryExpression) on).getLeft() : null,
                    columns ? (Column) ((BinaryExpression) on).getRight() : null);
            }
            // For a subselect in FROM, the node also gets the subselect's own first table node; a
            // named table gets null.
            Statement derived = names.get(i).getStatement();
            nodes[i] = new TableNode(names.get(i), derived == null ? null : derived.getTable(), join);
        }
        // The first FROM table is the statement's target; every table name and node is also
        // listed.
        statement.setTable(nodes[0]);
        statement.setTarget(names.get(0));
        statement.getTargets().addAll(names);
        statement.getTableRefs().addAll(Arrays.asList(nodes));
    }

    /** A table name with an optional alias, or a parenthesised subselect with its alias. */
    private ObjectName tableRef() throws Exception {
        // A subselect in FROM must have an alias, since name() fails without one, and that alias
        // also serves as its name.
        if (accept("(")) {
            Select query = select();
            expect(")");
            accept("AS");
            String alias = name();
            return ObjectName.builder(null, null, alias).alias(alias).statement(query).build();
        }
        // Catalog and schema may be given; the alias is optional.
        ObjectName.Builder name = qualifiedName(ObjectKind.TABLE);
        return name.alias(alias()).build();
    }

    /**
     * INTO is optional, and the column list is required; VALUES takes exactly one row.
     */
    private TempTableDef insert() throws Exception {
        expect("INSERT");
        accept("INTO");
        TempTableDef statement = target(ObjectKind.TABLE);
        List<Identifier> columns = new ArrayList<>();
        expect("(");
        do {
            columns.add(identifier());
        } while (accept(","));
        expect(")");
        expect("VALUES");
        expect("(");
        // Values are read one per column with ',' between them, so with fewer values the ',' is
        // missing, and with more the ')' is, and either fails.
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                expect(",");
            }
            // Each value is attached to its column's Identifier, the same form UPDATE uses for
            // SET.
            columns.get(i).setExpression(expression());
            statement.getColumns().add(columns.get(i));
        }
        expect(")");
        return statement;
    }

    private TempTableDef update() throws Exception {
        expect("UPDATE");
        TempTableDef statement = target(ObjectKind.TABLE);
        expect("SET");
        do {
            Identifier column = identifier();
            expect("=");
            column.setExpression(expression());
            statement.getColumns().add(column);
        } while (accept(","));
        if (accept("WHERE")) {
            statement.setWhere(condition(expression()));
        }
        return statement;
    }

    private TempTableDef delete() throws Exception {
        // FROM is optional, so 'DELETE t' and 'DELETE FROM t' both work.
        expect("DELETE");
        accept("FROM");
        TempTableDef statement = target(ObjectKind.TABLE);
        if (accept("WHERE")) {
            statement.setWhere(condition(expression()));
        }
        return statement;
    }

    /** EXEC name [@]param = value, ... (or values by position). */
    private TempTableDef exec() throws Exception {
        next();
        TempTableDef statement = target(ObjectKind.PROCEDURE);
        // An EXEC with nothing after the name has no arguments.
        if (peek().kind != END && !peek().text.equals(";")) {
            do {
                // A name directly followed by '=' makes a named argument; '@id = 5' gives the
                // parameter 'id', since the tokenizer keeps '@' in words.
                if ((peek().kind == WORD || peek().kind == QUOTED) && tokens.get(index + 1).text.equals("=")) {
                    Identifier param = new Identifier(next().text.replaceFirst("^@", ""));
                    expect("=");
                    param.setExpression(expression());
                    statement.getColumns().add(param);
                } else {
                    statement.getColumns().add(new Column(null, expression()));
                }
            } while (accept(","));
        }
        return statement;
    }

    /** name(value, ...): arguments by position have a null name. */
    private TempTableDef call() throws Exception {
        TempTableDef statement = target(ObjectKind.PROCEDURE);
        // The parentheses are optional, and '()' gives no arguments.
        if (accept("(") && !accept(")")) {
            do {
                statement.getColumns().add(new Column(null, expression()));
            } while (accept(","));
            expect(")");
        }
        return statement;
    }

    private TempTableDef target(ObjectKind kind) throws Exception {
        // Built with no context; only the target is set here.
        TempTableDef statement = new TempTableDef(null);
        ObjectName name = qualifiedName(kind).build();
        statement.setTarget(name);
        statement.getTargets().add(name);
        return statement;
    }

    // ---- expressions, from the loosest binding operator to the tightest

    private Expression expression() throws Exception {
        // OR binds loosest and groups to the left, so 'a OR b OR c' is (a OR b) OR c.
        Expression left = and();
        while (accept("OR")) {
            left = new LogicalExpression(left, LogicalOperator.Or, and());
        }
        return left;
    }

    private Expression and() throws Exception {
        // AND binds tighter than OR: 'a OR b AND c' is a OR (b AND c).
        Expression left = not();
        while (accept("AND")) {
            left = new LogicalExpression(left, LogicalOperator.And, not());
        }
        return left;
    }

    private Expression not() throws Exception {
        // NOT wraps its operand as a condition, and 'NOT NOT x' nests two of them.
        return accept("NOT") ? new UnaryExpression(condition(not())) : predicate();
    }

    private Expression predicate() throws Exception {
        Expression left = additive();
        // "<>" and "!=" both mean NOT_EQUAL; since the tokenizer makes '<=' one token, '<' never
        // takes its first character.
        String[] symbols = {"=", "<>", "!=", "<", "<=", ">", ">="};
        ComparisonOperator[] operators = {ComparisonOperator.EQUAL, ComparisonOperator.NOT_EQUAL, ComparisonOperator.NOT_EQUAL,
            ComparisonOperator.LESS, ComparisonOperator.LESS_EQUAL, ComparisonOperator.GREATER, ComparisonOperator.GREATER_EQUAL};
        for (int i = 0; i < symbols.length; i++) {
            if (accept(symbols[i])) {
                return new BinaryExpression(left, operators[i], additive());
            }
        }
        // IS takes only [NOT] NULL.
        if (accept("IS")) {
            ComparisonOperator op = accept("NOT") ? ComparisonOperator.IS_NOT : ComparisonOperator.IS;
            expect("NULL");
            return new BinaryExpression(left, op, new Literal(null, DataType.NULL));
        }
        // NOT is consumed here only when LIKE, IN or BETWEEN follows, so that one flag turns each
        // into its negated form.
        boolean not = peekWord("NOT") && index + 1 < tokens.size() && Arrays.asList("LIKE", "IN", "BETWEEN").contains(tokens.get(index + 1).text.toUpperCase());
        if (not) {
            next();
        }
        if (accept("LIKE")) {
            return new BinaryExpression(left, not ? ComparisonOperator.NOT_LIKE : ComparisonOperator.LIKE, additive());
        } else if (accept("BETWEEN")) {
            Expression low = additive();
            expect("AND");
            // BETWEEN low AND high becomes a two-item list; the AND is taken here, because
            // additive() stops before AND.
            return new ComparisonExpression(left, new ListExpression(Arrays.asList(low, additive())), not);
        } else if (accept("IN")) {
            expect("(");
            Expression right;
            // IN takes a subselect or a list of one or more expressions.
            if (peekWord("SELECT")) {
                right = select();
            } else {
                List<Expression> items = new ArrayList<>();
                do {
                    items.add(expression());
                } while (accept(","));
                right = new ListExpression(items);
            }
            expect(")");
            return new BinaryExpression(left, not ? ComparisonOperator.NOT_IN : ComparisonOperator.IN, right);
        }
        return left;
    }

    private Expression additive() throws Exception {
        Expression left = multiplicative();
        // '+', '-' and '||' share one level and group to the left; '*', '/' and '%' bind tighter.
        while (peekSymbol("+", "-", "||")) {
            left = new ArithmeticExpression(left, next().text, multiplicative());
        }
        return left;
    }

    private Expression multiplicative() throws Exception {
        Expression left = unary();
        while (peekSymbol("*", "/", "%")) {
            left = new ArithmeticExpression(left, next().text, unary());
        }
        return left;
    }

    private Expression unary() throws Exception {
        if (accept("-")) {
            Expression operand = unary();
            // A negative number stays a literal, so filters can still read it as a value.
            Object value = operand instanceof Literal ? ((Literal) operand).getValue() : null;
            if (value instanceof Double) {
                return new Literal(-(Double) value, DataType.DOUBLE);
            } else if (value instanceof Number) {
                return number("-" + EvaluationContext.Converter.toText(value));
            }
            // Any other operand becomes 0 - operand.
            return new ArithmeticExpression(new Literal(0, DataType.INTEGER), "-", operand);
        }
        // A unary plus is dropped.
        accept("+");
        return primary();
    }

    private Expression primary() throws Exception {
        Token token = peek();
        if (token.kind == NUMBER) {
            next();
            return number(token.text);
        } else if (token.kind == STRING) {
            next();
            return new Literal(token.text, DataType.VARCHAR);
        } else if (accept("?")) {
            return new Parameter(++parameterCount);
        } else if (accept("(")) {
            // Parentheses hold a subselect or an expression; a condition is wrapped in
            // GroupExpression to keep its grouping, while other values come back bare.
            Expression inner = peekWord("SELECT") ? select() : expression();
            expect(")");
            return inner instanceof WhereExpression ? new GroupExpression(inner) : inner;
        } else if (accept("NULL")) {
            return new Literal(null, DataType.NULL);
        } else if (peekWord("TRUE") || peekWord("FALSE")) {
            // The text is lowercased first, so TRUE and true give the same Boolean.
            return new Literal(Boolean.valueOf(next().text.toLowerCase()), DataType.BOOLEAN);
        } else if (accept("CASE")) {
            return caseExpression();
        } else if (token.kind == WORD && AggregateExpression.isFunction(token.text) && tokens.get(index + 1).text.equals("(")) {
            index += 2;
            Expression operand = accept("*") ? new SpecialIdentifier("*") : expression();
            expect(")");
            return new AggregateExpression(token.text, operand, sql.substring(token.start, tokens.get(index - 1).end));
        } else if (isName(token)) {
            // In 'a.b.c.d' the last part is the column and the ones before it are the table,
            // schema and catalog; 't.*' returns a wildcard for table t.
            List<String> parts = new ArrayList<>();
            parts.add(next().text);
            while (accept(".")) {
                if (accept("*")) {
                    return new WildcardColumn(tableName(parts, parts.size()));
                }
                parts.add(name());
            }
            ObjectName name = ObjectName.builder(null, null, parts.get(parts.size() - 1)).table(tableName(parts, parts.size() - 1)).build();
            return new Identifier(name, null, null, null, token.start);
        }
        throw error("expected an expression");
    }

    private Expression caseExpression() throws Exception {
        // A CASE followed directly by WHEN is the searched form; otherwise the value to match is
        // read first.
        Expression operand = peekWord("WHEN") ? null : expression();
        List<WhenClause> whens = new ArrayList<>();
        while (accept("WHEN")) {
            Expression condition = expression();
            expect("THEN");
            whens.add(new WhenClause(condition, expression()));
        }
        if (whens.isEmpty()) {
            throw error("expected WHEN");
        }
        Expression otherwise = accept("ELSE") ? expression() : null;
        expect("END");
        return new CaseExpression(null, operand, whens, otherwise);
    }

    /** Integers take the narrowest of INTEGER, BIGINT and DECIMAL; a point gives DECIMAL, an exponent DOUBLE. */
    private static Literal number(String text) {
        // '1e3' is DOUBLE and '1.5' is DECIMAL. For integers, 2147483647 (bit length 31) is
        // INTEGER, 2147483648 (32) is BIGINT, and 9223372036854775808 (64) is DECIMAL.
        if (text.indexOf('e') >= 0 || text.indexOf('E') >= 0) {
            return new Literal(Double.valueOf(text), DataType.DOUBLE);
        } else if (text.indexOf('.') >= 0) {
            return new Literal(new BigDecimal(text), DataType.DECIMAL);
        }
        BigInteger value = new BigInteger(text);
        if (value.bitLength() < 32) {
            return new Literal(value.intValue(), DataType.INTEGER);
        }
        return value.bitLength() < 64 ? new Literal(value.longValue(), DataType.BIGINT) : new Literal(new BigDecimal(value), DataType.DECIMAL);
    }

    /** A condition as WHERE, HAVING, ON and NOT need it; any other value counts as {@code value = TRUE}. */
    private static ValueExpression condition(Expression expression) {
        // For example, 'WHERE flag' becomes 'flag = TRUE'.
        return expression instanceof WhereExpression ? (ValueExpression) expression
            : new BinaryExpression(expression, ComparisonOperator.EQUAL, new Literal(Boolean.TRUE, DataType.BOOLEAN));
    }

    // ---- names

    /** The table part of a dotted name: the first {@code count} parts as [[catalog.]schema.]table. */
    private static ObjectName tableName(List<String> parts, int count) {
        // A count of 0 means no table qualifier. With parts [s, t, c] and count 2, schema is s and
        // table is t.
        if (count == 0) {
            return null;
        }
        return ObjectName.create(count > 2 ? parts.get(count - 3) : null, count > 1 ? parts.get(count - 2) : null, parts.get(count - 1));
    }

    private ObjectName.Builder qualifiedName(ObjectKind kind) throws Exception {
        List<String> parts = new ArrayList<>();
        do {
            parts.add(name());
        } while (accept("."));
        // More than three parts cannot fit catalog, schema and name.
        if (parts.size() > 3) {
            throw error("expected a name of at most three parts");
        }
        ObjectName name = tableName(parts, parts.size());
        return ObjectName.builder(name.getCatalog(), name.getSchema(), name.getName()).kind(kind);
    }

    private Identifier identifier() throws Exception {
        // The start offset is kept as the identifier's position in the text.
        int start = peek().start;
        return new Identifier(ObjectName.create(null, null, name()), null, null, null, start);
    }

    private String name() throws Exception {
        if (!isName(peek())) {
            throw error("expected a name");
        }
        return next().text;
    }

    /** An alias after AS, or a bare name that is not a reserved word. */
    private String alias() throws Exception {
        // After AS any name is required; without AS a reserved word such as FROM ends the item
        // instead.
        return accept("AS") || isName(peek()) ? name() : null;
    }

    private static boolean isName(Token token) {
        // A quoted name may be any word, even a reserved one; a plain word may not be reserved.
        return token.kind == QUOTED || token.kind == WORD && !RESERVED.contains(token.text.toUpperCase());
    }

    // ---- tokens

    private Token peek() {
        // tokenize always ends the list with END, so a parser that stops at END stays inside the
        // list.
        return tokens.get(index);
    }

    private Token next() {
        return tokens.get(index++);
    }

    private boolean peekWord(String word) {
        return peek().kind == WORD && peek().text.equalsIgnoreCase(word);
    }

    private boolean peekSymbol(String... symbols) {
        return peek().kind == SYMBOL && Arrays.asList(symbols).contains(peek().text);
    }

    /** Takes the next token when it is the given keyword or symbol. */
    private boolean accept(String text) {
        // Words match case-insensitively and symbols exactly; a quoted keyword is a QUOTED token
        // and never matches.
        if (peekWord(text) || peekSymbol(text)) {
            index++;
            return true;
        }
        return false;
    }

    private void expect(String text) throws Exception {
        if (!accept(text)) {
            throw error("expected " + text);
        }
    }

    private QueryException error(String expected) {
        Token token = peek();
        int line = 1;
        int column = 1;
        for (int i = 0; i < token.start; i++) {
            column = sql.charAt(i) == '\n' ? 1 : column + 1;
            line += sql.charAt(i) == '\n' ? 1 : 0;
        }
        String near = token.kind == END ? "the end of the statement" : "'" + sql.substring(token.start, token.end) + "'";
        return ErrorFactory.create(ErrorCategory.SYNTAX, "Syntax error at line {0}, column {1}, near {2}: {3}.", line, column, near, expected);
    }

    /** An error at one character the tokenizer could not read. */
    private QueryException tokenError(int start, String expected) {
        // Adds the bad character as a token and points index at it, so error() reports its own
        // position.
        tokens.add(new Token(SYMBOL, sql.substring(start, start + 1), start, start + 1));
        index = tokens.size() - 1;
        return error(expected);
    }

    private void tokenize() throws Exception {
        int i = 0;
        int length = sql.length();
        while (i < length) {
            char c = sql.charAt(i);
            int start = i;
            if (Character.isWhitespace(c)) {
                i++;
            } else if (sql.startsWith("--", i)) {
                // A line comment runs up to the newline, which is then skipped as whitespace; with
                // no newline it runs to the end of the text.
                i = sql.indexOf('\n', i) < 0 ? length : sql.indexOf('\n', i);
            } else if (sql.startsWith("/*", i)) {
                // An unclosed block comment runs to the end of the text.
                i = sql.indexOf("*/", i + 2) < 0 ? length : sql.indexOf("*/", i + 2) + 2;
            } else if (Character.isLetter(c) || c == '_' || c == '@' || c == '#') {
                while (i < length && (Character.isLetterOrDigit(sql.charAt(i)) || "_@#$".indexOf(sql.charAt(i)) >= 0)) {
                    i++;
                }
                tokens.add(new Token(WORD, sql.substring(start, i), start, i));
            } else if (Character.isDigit(c) || c == '.' && i + 1 < length && Character.isDigit(sql.charAt(i + 1))) {
                while (i < length && (Character.isDigit(sql.charAt(i)) || sql.charAt(i) == '.')) {
                    i++;
                }
                if (i < length && (sql.charAt(i) == 'e' || sql.charAt(i) == 'E')) {
                    i += i + 1 < length && "+-".indexOf(sql.charAt(i + 1)) >= 0 ? 2 : 1;
                    while (i < length && Character.isDigit(sql.charAt(i))) {
                        i++;
                    }
                }
                tokens.add(new Token(NUMBER, sql.substring(start, i), start, i));
            } else if (c == '\'' || c == '"' || c == '[' || c == '`') {
                // Single quotes make a string; double quotes, brackets and backticks make a quoted
                // name, with '[' closed by ']'.
                char close = c == '[' ? ']' : c;
                StringBuilder text = new StringBuilder();
                for (i++; ; i++) {
                    if (i >= length) {
                        throw tokenError(start, "the quoted text is not closed");
                    } else if (sql.charAt(i) == close && i + 1 < length && sql.charAt(i + 1) == close) {
                        // A doubled closing quote stands for one.
                        text.append(close);
                        i++;
                    } else if (sql.charAt(i) == close) {
                        break;
                    } else {
                        text.append(sql.charAt(i));
                    }
                }
                // Steps past the closing quote, so the token's end includes it.
                i++;
                tokens.add(new Token(c == '\'' ? STRING : QUOTED, text.toString(), start, i));
            } else {
                String two = i + 1 < length ? sql.substring(i, i + 2) : "";
                // Two-character operators are tried first; an unknown single character is
                // rejected, while an allowed pair is kept as one token.
                i += Arrays.asList("<=", ">=", "<>", "!=", "||").contains(two) ? 2 : 1;
                if ("=<>+-*/%(),.;{}?".indexOf(c) < 0 && i - start == 1) {
                    throw tokenError(start, "unexpected character");
                }
                tokens.add(new Token(SYMBOL, sql.substring(start, i), start, i));
            }
        }
        // The END token sits at the text's length, so errors there report the position just after
        // the last character.
        tokens.add(new Token(END, "", length, length));
    }
}
