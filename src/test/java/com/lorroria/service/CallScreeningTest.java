/*
 * Drives AndalCallScreeningService under Robolectric the way telecom does: screen() binds the
 * service, hands it a ParcelableCall through the binder stub, records each non-null response and
 * drains the main looper, so every assertion sees what the service posted. Each test starts from
 * one saved customer and then sets the notification and overlay permissions to check what a match
 * brings: a notification plus an overlay card, a directly started CallerActivity, or nothing at
 * all. The card is read from the overlay's window manager through its Robolectric shadow, and the
 * store's own file is rewritten to test unreadable data.
 */
package com.lorroria.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.telecom.CallScreeningService;
import android.telecom.ParcelableCall;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.telecom.ICallScreeningAdapter;
import com.android.internal.telecom.ICallScreeningService;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.CallerOverlay;
import unnamed.Customer;
import unnamed.CustomerStore;
import unnamed.GlobalContextHolder;

@RunWith(RobolectricTestRunner.class)
public class CallScreeningTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AndalCallScreeningService service;
    private CustomerStore store;
    private CallerOverlay overlay;
    /** The responses the service gave, in order; null where the platform answered for it. */
    private final List<CallScreeningService.ParcelableCallResponse> responses = new ArrayList<>();

    @Before
    public void startService() {
        service = Robolectric.buildService(AndalCallScreeningService.class).create().get();
        // The store and overlay are cast from the values the service holds in customerStore and
        // overlayPresenter, so the test saves to and inspects what the service itself reads and
        // draws with.
        store = (CustomerStore) service.customerStore.getValue();
        overlay = (CallerOverlay) service.overlayPresenter.getValue();
        // The numbers the tests dial as matches, '+62 811 234567', '08112345 67' and '0811234567',
        // differ from this saved one only in spaces, hyphen, or a leading +62 in place of 0.
        store.save(Arrays.asList(new Customer(7, "c1", "Budi Santoso", "0811-2345 67")));
    }

    @After
    public void stopContainer() {
        // Resets the static GlobalContextHolder.koin after each test so whatever it held is not
        // reused by the next test's service.
        GlobalContextHolder.koin = null;
    }

    /**
     * Direction 0 is Call.Details.DIRECTION_INCOMING; with both notifications and overlays
     * allowed, a match is expected to give a notification and a card but no started activity.
     */
    @Test
    public void knownCallerGetsNotificationAndCard() throws Exception {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(true);
        screen("+62 811 234567", 0);

        CallScreeningService.ParcelableCallResponse response = responses.get(0);
        // The response leaves the call as it was: not disallowed, not rejected, still logged and
        // still notified.
        assertFalse(response.shouldDisallowCall() || response.shouldRejectCall() || response.shouldSkipCallLog() || response.shouldSkipNotification());
        // 77 is the id the service posts its notification under; in the other tests a null from
        // getNotification(77) means nothing was posted.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(77);
        assertEquals("andal_calls", notification.getChannelId());
        assertEquals("Pelanggan Andal menelepon", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Budi Santoso", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CallerActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("c1", opens.getStringExtra("customer_id"));
        assertEquals("Budi Santoso", opens.getStringExtra("customer_name"));
        // texts() walks depth-first, so this order is the card's layout order: heading, name,
        // status line and the two buttons.
        assertEquals(Arrays.asList("Pelanggan Andal", "Budi Santoso", "Sedang menelepon", "Lihat pelanggan", "Tutup"), texts(card()));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The back key, the minute's end and "Lihat pelanggan" each take the card down.
        card().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(windowViews().isEmpty());
        screen("08112345 67", 0);
        // idleFor advances the main looper clock by 60 seconds and runs what falls due, which must
        // include removing the card the previous screen showed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(windowViews().isEmpty());
        // Screened again, the card is back; child 3 of its first group is the fourth text above,
        // 'Lihat pelanggan', and clicking it removes the card and starts MainActivity with the
        // customer id.
        screen("08112345 67", 0);
        ((ViewGroup) card().getChildAt(0)).getChildAt(3).performClick();
        assertTrue(windowViews().isEmpty());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lorroria.MainActivity", main.getComponent().getClassName());
        assertEquals("c1", main.getStringExtra("customer_id"));
    }

    /**
     * With notifications denied and overlays not allowed, neither appears and CallerActivity is
     * started directly with the customer's id and name.
     */
    @Test
    public void withoutPermissionsTheCallerScreenOpens() throws Exception {
        shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(false);
        screen("0811234567", 0);

        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(77));
        assertTrue(windowViews().isEmpty());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c1", started.getStringExtra("customer_id"));
        assertEquals("Budi Santoso", started.getStringExtra("customer_name"));
    }

    /**
     * Nothing may show for an unreadable file, a tampered file, a number the new save no longer
     * holds, an outgoing call (direction 1) or a sip address; only the last plain incoming call
     * matches.
     */
    @Test
    public void otherCallsShowNothing() throws Exception {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(false);
        byte[] sealed = store.file.readFully();
        // A file of the wrong layout, then a changed ciphertext: either reads as no customers.
        write(new byte[] {1, 2, 3});
        screen("0811234567", 0);
        // XOR 1 flips only the last bit, so the bytes keep their length and differ in content
        // alone.
        sealed[sealed.length - 1] ^= 1;
        write(sealed);
        // Nulling the store's customers field before this call makes its outcome depend on the
        // tampered file rather than on anything the store still held.
        store.customers = null;
        screen("0811234567", 0);
        // A new save is read at the next call.
        store.save(Arrays.asList(new Customer(7, "c2", "Sari", "0813")));
        screen("0811234567", 0);
        screen("0813", 1);
        screen("0813", 0, "sip");
        // Five calls were screened but four responses are recorded: one got a null response, which
        // screen() does not keep.
        assertEquals(4, responses.size());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(77));
        // As an incoming tel call the saved number matches the new customer; with notifications
        // granted but overlays not, CallerActivity is started, carrying that customer's id.
        screen("0813", 0);
        assertEquals("c2", shadowOf(app).getNextStartedActivity().getStringExtra("customer_id"));
    }

    private void screen(String number, int direction) throws Exception {
        screen(number, direction, "tel");
    }

    /** Hands the service a call as telecom does, through its binder, and runs what it posts. */
    private void screen(String number, int direction, String scheme) throws Exception {
        IBinder binder = service.onBind(new Intent(CallScreeningService.SERVICE_INTERFACE));
        ParcelableCall call = new ParcelableCall.ParcelableCallBuilder().setId("call").setHandle(Uri.fromParts(scheme, number, null))
                .setCallDirection(direction).setCannedSmsResponses(List.of()).setChildCallIds(List.of()).setConferenceableCallIds(List.of())
                .createParcelableCall();
        // Stub.asInterface on a binder from this process returns the stub itself, so screenCall
        // runs in-process and the anonymous adapter receives the answer directly.
        ICallScreeningService.Stub.asInterface(binder).screenCall(new ICallScreeningAdapter() {
            @Override
            public void onScreeningResponse(String callId, android.content.ComponentName component, CallScreeningService.ParcelableCallResponse response) {
                if (response != null) {
                    responses.add(response);
                }
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        }, call);
        // Draining the main looper here means responses, notifications and windows the service
        // posted are in place when screen() returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void write(byte[] data) throws Exception {
        // Writes the exact bytes given through the store file's startWrite and finishWrite pair,
        // without going through save().
        FileOutputStream out = store.file.startWrite();
        out.write(data);
        store.file.finishWrite(out);
    }

    private List<View> windowViews() {
        ShadowWindowManagerImpl windows = Shadow.extract(overlay.windowManager);
        return windows.getViews();
    }

    private ViewGroup card() {
        List<View> views = windowViews();
        // Fails unless exactly one window is present, so every card() call also asserts a single
        // card is showing.
        assertEquals(1, views.size());
        return (ViewGroup) views.get(0);
    }

    /**
     * Walks the view tree depth-first in child order, keeping the text of every TextView, buttons
     * included since Button extends TextView.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(index)));
            }
        }
        return texts;
    }
}
