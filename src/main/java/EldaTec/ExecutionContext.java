package EldaTec;

/**
 * The execution a visit or an operation runs for; visitors hand it on unchanged, and it is null
 * when a statement is visited before it runs.
 */
class ExecutionContext {
}
