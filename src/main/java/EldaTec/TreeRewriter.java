package EldaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies a NodeRewriteRule over an expression tree. A node the rule matches is replaced (its
 * replacement is not searched further); any other node is searched through its operands, and is
 * rebuilt only when one of them changed, so an unchanged tree comes back as the same object.
 * Subselects and CASE are not searched: their parts belong to their own statement or stay as
 * written.
 */
final class TreeRewriter {

    private TreeRewriter() {
    }

    /**
     * The rule is asked before the operands, so a matched node is replaced whole and its operands
     * are never offered to the rule.
     */
    public static Expression rewrite(Expression self, Expression parent, NodeRewriteRule rule) throws Exception {
        if (self == null) {
            return null;
        }
        if (rule.matches(self, parent)) {
            return rule.rewrite(self, parent);
        }
        if (self instanceof BooleanExpression) {
            BooleanExpression node = (BooleanExpression) self;
            Expression left = rewrite(node.getLeft(), self, rule);
            Expression right = rewrite(node.getRight(), self, rule);
            // Identity comparison lets an untouched subtree come back as the same object, which
            // the callers test with ==.
            if (left == node.getLeft() && right == node.getRight()) {
                return self;
            } else if (self instanceof BinaryExpression) {
                return new BinaryExpression(left, ((BinaryExpression) self).getOperator(), right);
            } else if (self instanceof LogicalExpression) {
                return new LogicalExpression(left, ((LogicalExpression) self).getOperator(), right);
            } else if (self instanceof ComparisonExpression) {
                // The right side must still be a ListExpression after rewriting. A rule that
                // replaces the list with another node breaks this cast.
                return new ComparisonExpression(left, (ListExpression) right, ((ComparisonExpression) self).isNegated());
            }
            return new ArithmeticExpression(left, ((ArithmeticExpression) self).getOperator(), right);
        } else if (self instanceof UnaryExpression) {
            Expression operand = rewrite(((UnaryExpression) self).getOperand(), self, rule);
            if (operand == ((UnaryExpression) self).getOperand()) {
                return self;
            } else if (self instanceof AggregateExpression) {
                return new AggregateExpression(((AggregateExpression) self).getFunction(), operand, ((AggregateExpression) self).getName());
            }
            return self instanceof GroupExpression ? new GroupExpression(operand) : new UnaryExpression(operand);
        } else if (self instanceof ListExpression) {
            List<Expression> items = new ArrayList<Expression>();
            boolean changed = false;
            for (Expression item : ((ListExpression) self).getItems()) {
                items.add(rewrite(item, self, rule));
                // Compares by identity, so one replaced item makes a new list.
                changed |= items.get(items.size() - 1) != item;
            }
            return changed ? new ListExpression(items) : self;
        } else if (self instanceof Column && !(self instanceof Identifier) && ((Column) self).getExpression() != null) {
            Expression expression = rewrite(((Column) self).getExpression(), self, rule);
            return expression == ((Column) self).getExpression() ? self : new Column(((Column) self).getName(), expression);
        }
        // Literals, identifiers, subselects and CASE come back unchanged.
        return self;
    }

    /** The nodes of the given type in the tree, outer ones first. */
    static <T> List<T> find(Expression tree, final Class<T> type) throws Exception {
        // Nodes are found in outer-first order because matches sees a node before its operands.
        final List<T> found = new ArrayList<T>();
        // The rule matches nothing, so every node is searched; it only notes the nodes it meets.
        rewrite(tree, null, new NodeRewriteRule() {
            @Override
            public boolean matches(Expression self, Expression parent) {
                if (type.isInstance(self)) {
                    found.add(type.cast(self));
                }
                return false;
            }

            @Override
            public Expression rewrite(Expression self, Expression parent) {
                return self;
            }
        });
        return found;
    }

    /**
     * The name with one link of its chain replaced: the names along the chain down to that link
     * are copied, the rest is shared.
     */
    public static ObjectName replaceLink(ObjectName name, Link link, Link replacement) throws Exception {
        // A name with no link has nothing to replace.
        Link current = name.getLink();
        if (current == null) {
            return name;
        }
        Link next = replacement;
        // Replacing link L in A -> B -> L rebuilds A and B and shares R. If L is not in the chain,
        // the same name object comes back.
        if (current != link) {
            ObjectName field = replaceLink(current.getField(), link, replacement);
            if (field == current.getField()) {
                return name;
            }
            next = new Link(current.getJoinType(), field, current.getFieldList(), current.getModifier(), current.getAlias());
        }
        return ObjectName.builder(name.getCatalog(), name.getSchema(), name.getName()).alias(name.getAlias()).displayName(name.getDisplayName())
            .table(name.getTable()).statement(name.getStatement()).kind(name.getKind()).attributes(name.getAttributes()).link(next).build();
    }
}
