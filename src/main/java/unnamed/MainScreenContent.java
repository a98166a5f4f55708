package unnamed;

import com.lorroria.MainActivity;

import kotlin.jvm.internal.Reflection;

/**
 * MainActivity's content (variant 17, the only one made): the login screen with the app's view
 * models from the container. The customer the activity was opened for is its route, cleared once
 * the screen has opened it.
 */
public final class MainScreenContent implements SuspendFunction2 {
    public final MainActivity activity;

    public MainScreenContent(MainActivity activity, byte variant) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Scope koin = GlobalContextHolder.koin;
        ServiceOrderViewModel navigator = (ServiceOrderViewModel) koin.get(Reflection.getOrCreateKotlinClass(ServiceOrderViewModel.class), null);
        LoginViewModel viewModel = (LoginViewModel) koin.get(Reflection.getOrCreateKotlinClass(LoginViewModel.class), null);
        MutableValue customerId = activity.customerIdState;
        Producer onBack = () -> {
            customerId.setValue(null);
            return EmptyResult.INSTANCE;
        };
        return new LoginScreenContent(navigator, viewModel, (String) customerId.getValue(), onBack, viewModel.state, (byte) 0).invoke(composer, changed);
    }
}
