/*
 * Screens phone calls for known customers. Incoming calls, or any call below API 29, are first
 * allowed unchanged. The tel: number is then looked up in a customer list that is decrypted from
 * the store's file on first use and cached in the store. On a match, the service posts a
 * notification that opens CallerActivity if notifications are permitted. It then shows a floating
 * card for the customer, or starts CallerActivity directly when the card cannot be shown. The
 * store and the overlay presenter are lazy values built on first access.
 */
package com.lorroria.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorroria.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import unnamed.ArrayUtils;
import unnamed.CallerOverlay;
import unnamed.CommonUtils;
import unnamed.CompactSet;
import unnamed.Customer;
import unnamed.CustomerStore;
import unnamed.Failures;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.MathUtils;
import unnamed.NoItems;
import unnamed.NotificationApi29;
import unnamed.NotificationApi36;
import unnamed.OverlayAction;
import unnamed.OverlayCustomerAction;
import unnamed.OverlayKeyListener;
import unnamed.ServiceDependency;
import unnamed.StringUtils;
import unnamed.TextCharsets;

public final class AndalCallScreeningService extends CallScreeningService {
    /**
     * SYNCHRONIZED means concurrent first accesses create each value once. The two lazies differ
     * only in the selector byte passed to ServiceDependency.
     */
    public final LazyValue customerStore = CommonUtils.lazyOf(LazyMode.SYNCHRONIZED, new ServiceDependency(this, (byte) 2));
    public final LazyValue overlayPresenter = CommonUtils.lazyOf(LazyMode.SYNCHRONIZED, new ServiceDependency(this, (byte) 3));

    @Override
    public final void onScreenCall(Call.Details callDetails) {
        // getCallDirection exists from API 29, and 0 is Call.Details.DIRECTION_INCOMING. On API 29
        // and above, calls in other directions get no response and no lookup.
        if (Build.VERSION.SDK_INT < 29 || callDetails.getCallDirection() == 0) {
            // The response is sent before any lookup, allowing the call with call log and system
            // notification kept, so the decrypt and UI work below do not delay it.
            respondToCall(callDetails, new CallScreeningService.CallResponse.Builder()
                .setDisallowCall(false)
                .setRejectCall(false)
                .setSkipCallLog(false)
                .setSkipNotification(false)
                .build());
            // Only a handle with the tel scheme yields a number, taken from its scheme-specific
            // part. A null handle or another scheme leaves phone null, and nothing more happens.
            String phone = StringUtils.isEqual(callDetails.getHandle() != null ? callDetails.getHandle().getScheme() : null, "tel")
                ? callDetails.getHandle().getSchemeSpecificPart()
                : null;
            if (phone != null) {
                CustomerStore store = (CustomerStore) customerStore.getValue();
                Customer customer;
                // Loading and lookup run under the store's monitor, so two calls screened at once
                // cannot both decrypt the file or see a half-set list.
                synchronized (store) {
                    List customers = store.customers;
                    // Null means not loaded yet. After the first attempt the field holds either
                    // the decoded list or NoItems.INSTANCE, so the file is read at most once while
                    // that value stays.
                    if (customers == null) {
                        try {
                            long length = store.file.getBaseFile().length();
                            // Files of 0 bytes or larger than 4,000,000 bytes are rejected, and
                            // that exception lands in the catch below like any other read failure.
                            if (1L > length || length >= 4000001L) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            // Layout: one byte IV length, the IV, then the AES-GCM ciphertext of the JSON list
                            byte[] data = store.file.readFully();
                            byte ivLength = data[0];
                            // Only a 12-byte IV is accepted, and the data must exceed 29 bytes: 1
                            // length byte, 12 IV bytes and a 16-byte tag. A 29-byte file is
                            // rejected, and 30 bytes leaves one byte of ciphertext.
                            if (ivLength != 12 || data.length <= ivLength + 17) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                            SecretKey key = store.secretKey();
                            // ivEnd is 13. The IV is the bytes from index 1 up to ivEnd, and
                            // everything from ivEnd to the end is ciphertext with its appended
                            // tag.
                            int ivEnd = ivLength + 1;
                            byte[] iv = ArrayUtils.copyRange(data, 1, ivEnd);
                            // Mode 2 is Cipher.DECRYPT_MODE. With a 128-bit GCM tag, doFinal
                            // throws when the tag does not verify, so corrupted data or a wrong
                            // key also falls into the catch.
                            cipher.init(2, key, new GCMParameterSpec(128, iv));
                            byte[] plain = cipher.doFinal(ArrayUtils.copyRange(data, ivEnd, data.length));
                            String json = new String(plain, TextCharsets.UTF_8);
                            customers = (List) Json.Default.decodeFromString(
                                    BuiltinSerializersKt.ListSerializer(Customer.Companion.serializer()), json);
                        } catch (Exception e) {
                            // Any exception while reading, decrypting or parsing caches the empty
                            // list, so every later lookup finds no customer instead of retrying
                            // the file.
                            customers = NoItems.INSTANCE;
                        }
                        store.customers = customers;
                    }
                    customer = null;
                    if (customers != null) {
                        for (Object item : customers) {
                            // The incoming number is normalized before each comparison, while the
                            // stored phone field is compared as it is. The first equal entry wins,
                            // and no match leaves customer null so nothing is shown.
                            if (StringUtils.isEqual(((Customer) item).phone, CommonUtils.normalizeNumber(phone))) {
                                customer = (Customer) item;
                                break;
                            }
                        }
                    }
                }
                if (customer != null) {
                    String customerId = customer.id;
                    String customerName = customer.name;
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service
                    // context. CallerActivity finishes at once if customer_id is missing.
                    Intent callerIntent = new Intent(this, CallerActivity.class)
                        .putExtra("customer_id", customerId)
                        .putExtra("customer_name", customerName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Below API 33 posting needs no runtime permission, and 0 is
                    // PackageManager.PERMISSION_GRANTED. Without the permission only the
                    // notification is skipped, and the overlay path below still runs.
                    if (sdkInt < 33 || StringUtils.checkPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                        NotificationManager manager = getSystemService(NotificationManager.class);
                        if (sdkInt >= 26) {
                            // Creating an existing channel again leaves it in place.
                            manager.createNotificationChannel(new NotificationChannel("andal_calls", "Pelanggan menelepon", NotificationManager.IMPORTANCE_HIGH));
                        }

                        // Request code 77 and FLAG_UPDATE_CURRENT make each call replace the
                        // previous intent's extras. FLAG_IMMUTABLE is needed for API 31+.
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 77, callerIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        // These lists start empty and nothing here adds to them, so the action,
                        // person and invisible-action branches below find no entries.
                        ArrayList actions = new ArrayList<>();
                        ArrayList persons = new ArrayList<>();
                        ArrayList invisibleActions = new ArrayList<>();
                        Notification notification = new Notification();
                        notification.when = System.currentTimeMillis();
                        notification.audioStreamType = -1;
                        ArrayList people = new ArrayList<>();
                        notification.icon = R.drawable.ic_caller;
                        CharSequence title = "Pelanggan Andal menelepon";
                        // Title and text are capped at 5120 characters. The fixed title is far
                        // shorter and passes unchanged, and a null customer name stays null.
                        if ("Pelanggan Andal menelepon".length() > 5120) {
                            title = "Pelanggan Andal menelepon".subSequence(0, 5120);
                        }
                        CharSequence text = customerName;
                        if (text != null && customerName.length() > 5120) {
                            text = customerName.subSequence(0, 5120);
                        }
                        // 0x10 is Notification.FLAG_AUTO_CANCEL, so tapping the notification
                        // removes it.
                        notification.flags |= 0x10;
                        Bundle compatExtras = new Bundle();
                        Notification.Builder builder;
                        if (sdkInt >= 26) {
                            builder = new Notification.Builder(this, "andal_calls");
                        } else {
                            builder = new Notification.Builder(this);
                        }
                        // Of the flag bits tested here only 0x10 is set, so the notification is
                        // auto-cancel but not ongoing, not alert-once and without a full-screen
                        // intent. The other fields read from notification keep their defaults.
                        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel)
                                .setContent(notification.contentView).setTicker(notification.tickerText, null)
                                .setVibrate(notification.vibrate)
                                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                                .setOngoing((notification.flags & 2) != 0)
                                .setOnlyAlertOnce((notification.flags & 8) != 0)
                                .setAutoCancel((notification.flags & 0x10) != 0).setDefaults(notification.defaults)
                                .setContentTitle(title).setContentText(text).setContentInfo(null)
                                .setContentIntent(pendingIntent).setDeleteIntent(notification.deleteIntent)
                                .setFullScreenIntent(null, (notification.flags & 0x80) != 0).setNumber(0)
                                .setProgress(0, 0, false);
                        builder.setLargeIcon((Icon) null);
                        builder.setSubText(null).setUsesChronometer(false).setPriority(0);
                        Iterator actionIterator = actions.iterator();
                        if (actionIterator.hasNext()) {
                            actionIterator.next();
                            Failures.fail();
                            return;
                        }
                        builder.setShowWhen(true);
                        builder.setLocalOnly(false);
                        builder.setGroup(null);
                        builder.setSortKey(null);
                        builder.setGroupSummary(false);
                        builder.setCategory(null);
                        builder.setColor(0);
                        // Visibility 0 is Notification.VISIBILITY_PRIVATE, which hides the content
                        // on a secure lock screen.
                        builder.setVisibility(0);
                        builder.setPublicVersion(null);
                        builder.setSound(notification.sound, notification.audioAttributes);
                        // Below API 28, person URIs and the plain people list are merged through a
                        // CompactSet. With both empty, no person is added.
                        if (sdkInt < 28) {
                            ArrayList personUris = new ArrayList<>(persons.size());
                            Iterator personIterator = persons.iterator();
                            if (personIterator.hasNext()) {
                                personIterator.next();
                                Failures.fail();
                                return;
                            }
                            CompactSet merged = new CompactSet(people.size() + personUris.size());
                            merged.addAll(personUris);
                            merged.addAll(people);
                            people = new ArrayList<>(merged);
                        }
                        if (!people.isEmpty()) {
                            for (int index = 0; index < people.size(); index++) {
                                builder.addPerson((String) people.get(index));
                            }
                        }
                        Bundle extras;
                        // With no invisible actions, extras stays null and the car-extension
                        // bundle is not built.
                        if (invisibleActions.size() > 0) {
                            extras = new Bundle();
                            Bundle carExtras = extras.getBundle("android.car.EXTENSIONS");
                            if (carExtras == null) {
                                carExtras = new Bundle();
                            }
                            Bundle carExtrasCopy = new Bundle(carExtras);
                            Bundle invisibleBundle = new Bundle();
                            if (invisibleActions.size() > 0) {
                                if (invisibleActions.get(0) == null) {
                                    throw new NullPointerException();
                                }
                                Failures.fail();
                                return;
                            }
                            carExtras.putBundle("invisible_actions", invisibleBundle);
                            carExtrasCopy.putBundle("invisible_actions", invisibleBundle);
                            extras.putBundle("android.car.EXTENSIONS", carExtras);
                            compatExtras.putBundle("android.car.EXTENSIONS", carExtrasCopy);
                        } else {
                            extras = null;
                        }
                        builder.setExtras(extras);
                        builder.setRemoteInputHistory((CharSequence[]) null);
                        sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 26) {
                            builder.setBadgeIconType(0);
                            builder.setSettingsText(null);
                            builder.setShortcutId(null);
                            // On API 26 and above the notification is withdrawn 60,000 ms (one
                            // minute) after posting.
                            builder.setTimeoutAfter(60000L);
                            builder.setGroupAlertBehavior(0);
                            // The channel id is non-empty, so per-notification sound, defaults,
                            // lights and vibration are cleared and the "andal_calls" channel
                            // settings apply.
                            if (!TextUtils.isEmpty("andal_calls")) {
                                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
                            }
                        }
                        if (sdkInt >= 28) {
                            Iterator personIterator = persons.iterator();
                            if (personIterator.hasNext()) {
                                personIterator.next();
                                Failures.fail();
                                return;
                            }
                        }
                        if (sdkInt >= 29) {
                            NotificationApi29.applyOptions(builder);
                            NotificationApi29.applyExtras(builder);
                        }
                        if (sdkInt >= 36) {
                            NotificationApi36.applyOptions(builder);
                        }
                        // The fixed id 77 makes each matched call replace the previous
                        // notification instead of adding another.
                        manager.notify(77, sdkInt >= 26 ? builder.build() : builder.build());
                    }

                    // The overlay runs whether or not a notification was posted.
                    CallerOverlay overlay = (CallerOverlay) overlayPresenter.getValue();
                    // If overlays are not permitted, or adding the window fails, control falls
                    // through to starting CallerActivity directly. dismiss runs before the new
                    // card is built.
                    if (Settings.canDrawOverlays(overlay.context)) {
                        overlay.dismiss();
                        LinearLayout linearLayout = new LinearLayout(overlay.context);
                        // Orientation 1 is LinearLayout.VERTICAL, so label, name, status and the
                        // two buttons stack top to bottom.
                        linearLayout.setOrientation(1);
                        linearLayout.setPadding(overlay.dp(20), overlay.dp(20), overlay.dp(20), overlay.dp(20));
                        CallerOverlay.addText(linearLayout, overlay, "Pelanggan Andal", 13.0f, false);
                        CallerOverlay.addText(linearLayout, overlay, customer.name, 24.0f, true);
                        CallerOverlay.addText(linearLayout, overlay, "Sedang menelepon", 15.0f, false);
                        CallerOverlay.addButton(linearLayout, overlay, "Lihat pelanggan", false, new OverlayCustomerAction(overlay, customer, (byte) 12));
                        CallerOverlay.addButton(linearLayout, overlay, "Tutup", true, new OverlayAction(overlay, (byte) 9));
                        DisplayMetrics displayMetrics = overlay.context.getResources().getDisplayMetrics();
                        ScrollView scrollView = new ScrollView(overlay.context);
                        scrollView.addView(linearLayout);
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        // -1 is the ARGB int for opaque white.
                        gradientDrawable.setColor(-1);
                        gradientDrawable.setCornerRadius(overlay.dp(24));
                        gradientDrawable.setStroke(overlay.dp(1), Color.rgb(224, 229, 235));
                        scrollView.setBackground(gradientDrawable);
                        scrollView.setElevation(overlay.dp(12));
                        scrollView.setClipToOutline(true);
                        scrollView.setClipChildren(true);
                        scrollView.setClipToPadding(true);
                        scrollView.setFocusableInTouchMode(true);
                        scrollView.setOnKeyListener(new OverlayKeyListener(overlay));
                        // Width is the screen width minus 40 dp, kept between 200 and 600 dp. At
                        // density 1, a 360 px screen gives 320, which lies in range. A 1080 px
                        // screen gives 1040, which is capped to 600.
                        int width = MathUtils.clamp(displayMetrics.widthPixels - overlay.dp(40), overlay.dp(200), overlay.dp(600));
                        // Height may be at most 45% of the screen height. A taller card scrolls
                        // inside the ScrollView, and the window then takes exactly the measured
                        // height.
                        scrollView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) (displayMetrics.heightPixels * 0.45), View.MeasureSpec.AT_MOST));
                        // TYPE_APPLICATION_OVERLAY is API 26+. FLAG_NOT_TOUCH_MODAL lets touches
                        // outside reach other windows.
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(width, scrollView.getMeasuredHeight(), sdkInt >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
                        // y pushes the card down by dp(190).
                        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        layoutParams.y = overlay.dp(190);
                        layoutParams.setTitle("Andal caller");
                        try {
                            // On success the card is kept in overlay.overlayView and dismissTask
                            // is posted for 60 seconds later. The early return skips starting the
                            // activity, while an exception from addView falls through to it.
                            overlay.windowManager.addView(scrollView, layoutParams);
                            overlay.overlayView = scrollView;
                            overlay.handler.postDelayed(overlay.dismissTask, 60000L);
                            return;
                        } catch (Exception ignored) {
                        }
                    }
                    // Without an overlay, open the caller screen directly
                    try {
                        // Any throwable from startActivity is ignored, so the screening callback
                        // still returns normally.
                        startActivity(callerIntent);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }
}
