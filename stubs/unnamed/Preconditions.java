package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Kotlin's result check: rethrows the failure a resumed result carries. Also the app's
 * message sender, which the job screen calls by this name.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void check(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The failed result carrying thrown, in the form a resumed continuation receives it. */
    public static Object failure(Throwable thrown) {
        return kotlin.ResultKt.createFailure(thrown);
    }

    /**
     * Opens a WhatsApp chat with phone (a local 0... number in its 62... form) with text filled in.
     * Where no app opens it, onFailure is told why.
     */
    public static void sendMessage(Context context, String phone, String text, SuspendFunction1 onFailure) {
        String digits = phone.replaceAll("[^0-9]", "");
        String number = digits.startsWith("0") ? "62" + digits.substring(1) : digits;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + number + "?text=" + Uri.encode(text))));
        } catch (ActivityNotFoundException e) {
            onFailure.invoke("Tidak ada aplikasi untuk mengirim pesan.");
        }
    }
}
