/*
 * Computes a double result from an array of variable values.
 */
package EldaTec;

interface Evaluator {
    public abstract double evaluate(double variables[]) throws Exception;
}
