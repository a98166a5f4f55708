/*
 * Hosts the main screen. onCreate stores the "customer_id" intent extra in an observable state,
 * picks and caches a system bar implementation for the running API level, attaches one hidden
 * watcher view to the decor, applies the bar styles and cutout mode, and then sets the Compose
 * content. onNewIntent updates the same state, so it holds the id from the newest intent without
 * the activity being recreated.
 */
package com.lorroria;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import unnamed.BarStyle;
import unnamed.BaseActivity;
import unnamed.ButtonLabels;
import unnamed.ComposableBlock;
import unnamed.ContentSetter;
import unnamed.DarkModeCheck;
import unnamed.EdgeToEdgeSupport;
import unnamed.MainScreenContent;
import unnamed.MutableValue;
import unnamed.SystemBarsApi26;
import unnamed.SystemBarsApi28;
import unnamed.SystemBarsApi29;
import unnamed.SystemBarsApi30;
import unnamed.SystemBarsApi35;
import unnamed.SystemBarsApplier;
import unnamed.SystemBarsBase;
import unnamed.SystemBarsImpl;
import unnamed.SystemBarsWatcherView;

public final class MainActivity extends BaseActivity {
    /**
     * Starts as null and holds the latest "customer_id" extra, or null when the intent carries
     * none.
     */
    public final MutableValue customerIdState = ButtonLabels.newState(null);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerIdState.setValue(getIntent().getStringExtra("customer_id"));

        BarStyle statusBarStyle = new BarStyle(0, 0, new DarkModeCheck((byte) 1));
        BarStyle navigationBarStyle = new BarStyle(EdgeToEdgeSupport.lightScrim, EdgeToEdgeSupport.darkScrim,
                new DarkModeCheck((byte) 1));
        View decorView = getWindow().getDecorView();
        // Pick the system bar implementation for this API level once and cache it
        SystemBarsImpl impl = EdgeToEdgeSupport.impl;
        if (impl == null) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 35) {
                impl = new SystemBarsApi35();
            } else if (sdkInt >= 30) {
                impl = new SystemBarsApi30();
            } else if (sdkInt >= 29) {
                impl = new SystemBarsApi29();
            } else if (sdkInt >= 28) {
                impl = new SystemBarsApi28();
            } else if (sdkInt >= 26) {
                impl = new SystemBarsApi26();
            } else {
                impl = new SystemBarsBase();
            }
            EdgeToEdgeSupport.impl = impl;
        }
        SystemBarsApplier applier = new SystemBarsApplier(impl, statusBarStyle, navigationBarStyle, this, decorView);
        ViewGroup decorGroup = (ViewGroup) decorView;
        // Attach a hidden watcher view only if none is tagged yet
        boolean hasWatcher = false;
        // A decor child whose tag is a SystemBarsImpl marks an existing watcher, so this decor
        // never gets a second one.
        for (int index = 0; index < decorGroup.getChildCount(); index++) {
            View child = decorGroup.getChildAt(index);
            // getChildAt returns null only for an index outside the child count, and that case is
            // treated as an error instead of being skipped.
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (child.getTag() instanceof SystemBarsImpl) {
                hasWatcher = true;
                break;
            }
        }
        if (!hasWatcher) {
            View watcher = new SystemBarsWatcherView(applier, decorGroup.getContext());
            // Tagging with impl is what lets the scan above recognise this view. Visibility 8 is
            // View.GONE, and with setWillNotDraw(true) the view takes no space and does not draw.
            watcher.setTag(impl);
            watcher.setVisibility(8);
            watcher.setWillNotDraw(true);
            decorGroup.addView(watcher);
        }
        // The bar styles are applied once right away, before the cutout mode is set on the window.
        applier.run();
        Window window = getWindow();
        impl.applyCutoutMode(window);

        ContentSetter.setComposeContent(this, new ComposableBlock(-905457822, true, new MainScreenContent(this, (byte) 17)));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent, so later reads see its
        // extras.
        setIntent(intent);
        customerIdState.setValue(intent.getStringExtra("customer_id"));
    }
}
