package unnamed;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * A no-argument action whose kind byte selects one of three Android permission flows, with results
 * reported through the view model. Kind 0 checks READ_CONTACTS; it either updates the view model
 * state or launches a permission request with itself as the callback. Kind 1 requests a role
 * through RoleHelper on API 29 and later. Any other kind checks the overlay permission and, if it
 * is not granted, opens the system overlay settings for this package.
 */
public final class PermissionRequestAction implements Producer {
    public final byte kind;

    /**
     * This constructor always produces kind 1, the role request flow.
     */
    public PermissionRequestAction(Context context, ActivityLauncher launcher, ServiceOrderViewModel viewModel) {
        this.kind = 1;
        this.context = context;
        this.launcher = launcher;
        this.toaster = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // 0 is treated as granted; only then is the state updated, otherwise the
                // permission is requested, and once granted this runs again.
                if (StringUtils.checkPermission(this.context, "android.permission.READ_CONTACTS") == 0) {
                    ServiceOrderViewModel.updateState(this.toaster, JobType.CONTACTS, null, null, null, null, null, 62);
                } else {
                    this.launcher.launch("android.permission.READ_CONTACTS", this);
                }
                return EmptyResult.INSTANCE;
            case 1:
                // RoleManager exists only from API 29, so older devices get a message instead of a
                // request.
                if (Build.VERSION.SDK_INT >= 29) {
                    RoleManager roleManager = this.context.getSystemService(RoleManager.class);
                    boolean isAvailable = RoleHelper.isRoleAvailable(roleManager);
                    // If the role is unavailable, a message string goes to setSearchQuery and no
                    // intent is launched.
                    if (!isAvailable) {
                        this.toaster.setSearchQuery("Perangkat ini tidak menyediakan peran pengenal panggilan.");
                    } else {
                        Intent intent = RoleHelper.createRequestIntent(roleManager);
                        this.launcher.launch(intent);
                    }
                } else {
                    this.toaster.setSearchQuery("Pengenalan panggilan otomatis memerlukan Android 10 atau lebih baru.");
                }
                return EmptyResult.INSTANCE;
            default:
                boolean canDraw = Settings.canDrawOverlays(this.context);
                // If the permission is already granted, only a message is set and no settings
                // screen opens.
                if (canDraw) {
                    this.toaster.setSearchQuery("Tampilan di atas panggilan sudah aktif.");
                } else {
                    String packageName = this.context.getPackageName();
                    // The package: URI points the overlay settings screen at this app, for example
                    // package:com.example.app.
                    Uri uriFromParts = Uri.parse("package:".concat(packageName));
                    Intent manageOverlayPermissionIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uriFromParts);
                    this.launcher.launch(manageOverlayPermissionIntent);
                }
                return EmptyResult.INSTANCE;
        }
    }

    /**
     * Parameter order differs from the other constructor; variant 0 selects the contacts flow, 1
     * the role flow and any other value the overlay flow.
     */
    public PermissionRequestAction(Context context, ServiceOrderViewModel ordersViewModel, ActivityLauncher launcher0, byte variant) {
        this.kind = variant;
        this.context = context;
        this.toaster = ordersViewModel;
        this.launcher = launcher0;
    }

    /**
     * The view model receives both state updates and user-facing message strings.
     */
    public final ServiceOrderViewModel toaster;
    public final Context context;
    public final ActivityLauncher launcher;
}
