package EldaTec;

/**
 * The base of every expression node the parser builds.
 */
public abstract class ValueExpression implements Expression {
}
