package unnamed;

import kotlin.jvm.internal.Reflection;

/**
 * Runs when a user has signed in (variant 0, the only one made): the service view model from the
 * container scope starts loading its section.
 */
public final class SignedInAction implements Producer {
    public final Scope scope;
    public final Object qualifier;

    public SignedInAction(Scope scope, Object qualifier, byte variant) {
        this.scope = scope;
        this.qualifier = qualifier;
    }

    @Override
    public Object invoke() {
        ServiceOrderViewModel viewModel = (ServiceOrderViewModel) scope.get(Reflection.getOrCreateKotlinClass(ServiceOrderViewModel.class), qualifier);
        // 3: query and filter from the state, loaded afresh.
        ServiceOrderViewModel.startLoading(viewModel, null, null, 3);
        return EmptyResult.INSTANCE;
    }
}
