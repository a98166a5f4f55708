package unnamed;

/**
 * Runs when a user has signed in (variant 0, the only one made): the service view model from the
 * container scope starts loading its section.
 */
public final class ae implements Producer {
    public final by1 scope;
    public final Object qualifier;

    public ae(by1 scope, Object qualifier, byte variant) {
        this.scope = scope;
        this.qualifier = qualifier;
    }

    @Override
    public Object invoke() {
        ServiceOrderViewModel viewModel = (ServiceOrderViewModel) scope.d(dt1.a(ServiceOrderViewModel.class), qualifier);
        // 3: query and filter from the state, loaded afresh.
        ServiceOrderViewModel.startLoading(viewModel, null, null, 3);
        return EmptyResult.INSTANCE;
    }
}
