/*
 * Binding that passes its binding context to the base binding.
 */
package EldaTec;

class RequestBinding extends BaseBinding<BindingRequest,Object,BindingResponse> implements Bindable
{
	public RequestBinding(BindingContext queryBuilder) {
		super(queryBuilder);
	}
}
