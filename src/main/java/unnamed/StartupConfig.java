package unnamed;

import android.content.Context;

import io.ktor.client.HttpClient;

import kotlin.jvm.internal.Reflection;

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
        Scope koin = starter.koin;
        koin.declare(Context.class, context);
        koin.single(LoginViewModel.class, new ComposeLambdaSwitch((byte) 3));
        koin.single(HttpClient.class, new ComposeLambdaSwitch((byte) 4));
        koin.single(LoginApi.class, new ComposeLambdaSwitch((byte) 5));
        koin.single(TokenSource.class, new ComposeLambdaSwitch((byte) 6));
        koin.single(AppPreferences.class, new ComposeLambdaSwitch((byte) 7));
        koin.single(SessionPreferences.class, new ComposeLambdaSwitch((byte) 8));
        koin.single(CustomerStore.class, new ComposeLambdaSwitch((byte) 9));
        koin.single(PreferenceStore.class, new ComposeLambdaSwitch((byte) 10));
        koin.single(LorroRiaClient.class, new ComposeLambdaSwitch((byte) 11));
        koin.single(PrintSender.class, new ComposeLambdaSwitch((byte) 12));
        koin.single(ServiceOrderViewModel.class, (scope, params) -> new ServiceOrderViewModel(
                new ServiceRepository((LorroRiaClient) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(LorroRiaClient.class), null), ((Scope) scope).androidContext()),
                (AppPreferences) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null),
                (SessionPreferences) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(SessionPreferences.class), null),
                new ApiConfig()));
        koin.single(ReceiptViewModel.class, (scope, params) -> new ReceiptViewModel(new ReceiptRepository(
                (LorroRiaClient) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(LorroRiaClient.class), null),
                (PreferenceStore) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null))));
        koin.single(CallerOverlay.class, (scope, parameters) -> new CallerOverlay(context));
    }
}
