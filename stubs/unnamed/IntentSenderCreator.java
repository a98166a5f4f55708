package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the activity library's parcel creator of an intent-sender request.
 */
public final class IntentSenderCreator implements Parcelable.Creator<PendingIntentRequest> {
    public final byte kind;

    public IntentSenderCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public PendingIntentRequest createFromParcel(Parcel parcel) {
        return new PendingIntentRequest(parcel);
    }

    @Override
    public PendingIntentRequest[] newArray(int size) {
        return new PendingIntentRequest[size];
    }
}
