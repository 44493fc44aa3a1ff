/*
 * Evaluates a SQL CASE expression in either its simple form, where an operand is compared with
 * each WHEN value, or its searched form, where each WHEN clause decides by itself. evaluate either
 * reads a precomputed value from the result row's column, or runs the branches in order and
 * converts the chosen value to the type that resolveType derives from all the WHEN and ELSE
 * results.
 */
package EldaTec;

import java.util.ArrayList;
import java.util.List;

public final class CaseExpression extends ExpressionBase
{
    private final Expression operand;
    private final Expression elseExpression;
    private final List<WhenClause> whenClauses;
    /**
     * Cached by the first resolveType call and reused by every later call.
     */
    private TypeInfo resultType;
    
    public CaseExpression(final DataType type, final Expression operand, final List<WhenClause> whenClauses, final Expression elseExpression) {
        super(type, "CASE", null);
        this.operand = operand;
        this.whenClauses = whenClauses;
        this.elseExpression = elseExpression;
    }
    
    @Override
    public Object evaluate(final EvaluationContext ctx, final ResultData data) throws Exception {
        // In precomputed mode the value must already be present as a column of the result row; a
        // missing column is reported as an SQL error.
        if (this.getMode(ctx).isPrecomputed()) {
            final ColumnDescriptor col = ctx.findColumn(this.column);
            if (col == null) {
                throw ErrorFactory.create(ErrorCategory.SQL, "Unable to find the '{0}' column in the ResultSet.", new Object[] { this.column.getQualifiedName() });
            }
            return data.getValue(col.getOrdinal());
        }
        else {
            final Object value = this.evaluateCase(ctx, data);
            // A null result, whether from no match without an ELSE or from a null branch, is
            // returned without type conversion.
            if (value == null) {
                return null;
            }
            final TypeInfo type = this.resolveType(ctx);
            return ctx.getConverter().convert(value, type.dataType, type.scale, null);
        }
    }
    
    @Override
    public TypeInfo resolveType(final EvaluationContext ctx) throws Exception {
        // Starts from the first WHEN type and replaces it whenever TypeRules.isWider(current,
        // candidate) holds; the ELSE type is then checked the same way, so with WHEN types T1 and
        // T2 and ELSE type T3 each of them can take over in turn.
        if (this.resultType == null) {
            for (int i = 0; i < this.whenClauses.size(); ++i) {
                final TypeInfo type = this.whenClauses.get(i).getType(ctx);
                if (this.resultType == null || TypeRules.isWider(this.resultType.dataType, type.dataType)) {
                    this.resultType = type;
                }
            }
            // An expression with no WHEN clauses leaves the type unset and fails here.
            if (this.resultType == null) {
                throw ErrorFactory.create(ErrorCategory.SQL, "Unable to read the WHEN expression.");
            }
            if (this.elseExpression != null) {
                final TypeInfo elseType = this.elseExpression.resolveType(ctx);
                if (TypeRules.isWider(this.resultType.dataType, elseType.dataType)) {
                    this.resultType = elseType;
                }
            }
        }
        return this.resultType;
    }
    
    /** The operand, each WHEN's condition and result, and the ELSE, those written. */
    public List<Expression> getParts() {
        final List<Expression> parts = new ArrayList<Expression>();
        if (this.operand != null) {
            parts.add(this.operand);
        }
        for (final WhenClause when : this.whenClauses) {
            parts.add(when.getCondition());
            parts.add(when.getResult());
        }
        if (this.elseExpression != null) {
            parts.add(this.elseExpression);
        }
        return parts;
    }
    
    @Override
    public boolean isConstant() throws Exception {
        // Constant only when the operand, every WHEN clause and an ELSE are all constant; a CASE
        // without an ELSE is never reported as constant.
        if (this.operand != null && !this.operand.isConstant()) {
            return false;
        }
        for (int i = 0; i < this.whenClauses.size(); ++i) {
            if (!this.whenClauses.get(i).isConstant()) {
                return false;
            }
        }
        return this.elseExpression != null && this.elseExpression.isConstant();
    }
    
    private Object evaluateCase(final EvaluationContext ctx, final ResultData data) throws Exception {
        boolean hasOperand = false;
        Object operandValue = null;
        // The operand is evaluated once, and that value is compared against every WHEN.
        if (this.operand != null) {
            operandValue = this.operand.evaluate(ctx, data);
            hasOperand = true;
        }
        if (this.whenClauses != null) {
            for (int size = this.whenClauses.size(), i = 0; i < size; ++i) {
                final WhenClause when = this.whenClauses.get(i);
                if (hasOperand) {
                    final Object whenValue = when.getCondition().evaluate(ctx, data);
                    final Object matches = ctx.getComparer().compare(operandValue, whenValue, ComparisonOperator.EQUAL);
                    // A null comparison result counts as no match, so evaluation moves on to the
                    // next WHEN.
                    if (matches != null && (boolean)matches) {
                        return when.getResult().evaluate(ctx, data);
                    }
                }
                else {
                    // In the searched form the clause returns the sentinel NO_MATCH, compared by
                    // reference, when its condition fails, so a genuine null result still counts
                    // as a match.
                    final Object result = when.evaluate(ctx, data);
                    if (WhenClause.NO_MATCH != result) {
                        return result;
                    }
                }
            }
        }
        if (this.elseExpression != null) {
            return this.elseExpression.evaluate(ctx, data);
        }
        return null;
    }
}
