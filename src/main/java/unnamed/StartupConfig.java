package unnamed;

import android.content.Context;

import io.ktor.client.HttpClient;

/**
 * The app's container setup, run once when the app starts. Kind 4, the only one made, registers
 * the app Context and the definitions the app resolves: those of ComposeLambdaSwitch cases 3 to 12
 * and the service and receipt view models.
 */
public final class StartupConfig {
    public final Context context;

    public StartupConfig(Context context, byte kind) {
        this.context = context;
    }

    public final void apply(AppStarter starter) {
        by1 koin = starter.koin;
        koin.declare(Context.class, context);
        koin.single(LoginViewModel.class, new ComposeLambdaSwitch((byte) 3));
        koin.single(HttpClient.class, new ComposeLambdaSwitch((byte) 4));
        koin.single(yd.class, new ComposeLambdaSwitch((byte) 5));
        koin.single(TokenSource.class, new ComposeLambdaSwitch((byte) 6));
        koin.single(AppPreferences.class, new ComposeLambdaSwitch((byte) 7));
        koin.single(SessionPreferences.class, new ComposeLambdaSwitch((byte) 8));
        koin.single(CustomerStore.class, new ComposeLambdaSwitch((byte) 9));
        koin.single(PreferenceStore.class, new ComposeLambdaSwitch((byte) 10));
        koin.single(LorroRiaClient.class, new ComposeLambdaSwitch((byte) 11));
        koin.single(PrintSender.class, new ComposeLambdaSwitch((byte) 12));
        koin.single(ServiceOrderViewModel.class, (scope, params) -> new ServiceOrderViewModel(
                new ServiceRepository((LorroRiaClient) ((by1) scope).d(dt1.a(LorroRiaClient.class), null), oy.e((by1) scope)),
                (AppPreferences) ((by1) scope).d(dt1.a(AppPreferences.class), null),
                (SessionPreferences) ((by1) scope).d(dt1.a(SessionPreferences.class), null),
                new ApiConfig()));
        koin.single(ReceiptViewModel.class, (scope, params) -> new ReceiptViewModel(new ReceiptRepository(
                (LorroRiaClient) ((by1) scope).d(dt1.a(LorroRiaClient.class), null),
                (PreferenceStore) ((by1) scope).d(dt1.a(PreferenceStore.class), null))));
        koin.single(CallerOverlay.class, (scope, parameters) -> new CallerOverlay(context));
    }
}
