package EldaTec;

/**
 * The settings an adapter is made with.
 */
class AdapterConfig {
}
