package EldaTec;

/**
 * The response side of a binding.
 */
class BindingResponse {
}
