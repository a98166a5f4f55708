package unnamed;

import android.content.Context;

/**
 * The app's container setup, run once when the app starts. Kind 4, the only one made, registers
 * the app Context that the definitions read.
 */
public final class StartupConfig {
    public final Context context;
    public final byte kind;

    public StartupConfig(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    public final void apply(AppStarter starter) {
        starter.koin.declare(Context.class, context);
        starter.koin.single(CustomerStore.class, (scope, parameters) -> new CustomerStore(context), false);
        starter.koin.single(CallerOverlay.class, (scope, parameters) -> new CallerOverlay(context), false);
    }
}
