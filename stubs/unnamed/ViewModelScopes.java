package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * Stand-in for the view model scope lookup.
 */
public final class ViewModelScopes {
    private ViewModelScopes() {
    }

    public static CoroutineScope scopeOf(BaseViewModel viewModel) {
        return viewModel.scope;
    }
}
