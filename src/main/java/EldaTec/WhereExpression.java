package EldaTec;

/**
 * A condition: a node whose value is TRUE, FALSE or NULL (unknown), as WHERE, HAVING and ON hold.
 */
public interface WhereExpression extends Expression {
}
