package EldaTec;

/**
 * The request side of a binding.
 */
class BindingRequest {
}
