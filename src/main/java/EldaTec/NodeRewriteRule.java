package EldaTec;

/**
 * A rule TreeRewriter applies to an expression tree: where it matches a node, the node is
 * replaced by what rewrite gives.
 */
interface NodeRewriteRule {

    /** Whether the rule applies to self, found under parent (null at the top). */
    boolean matches(Expression self, Expression parent);

    /** The node to put in place of self; self itself when nothing changes. */
    Expression rewrite(Expression self, Expression parent);
}
