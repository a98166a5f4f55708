/*
 * Parcelable carrying an IntentSender, an optional fill-in intent and two int flag words, written
 * and read in the same order: sender, intent, mask, then values.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentRequest implements Parcelable {
    public static final Parcelable.Creator<PendingIntentRequest> CREATOR = new IntentSenderCreator((byte) 1);
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;
    public final IntentSender sender;

    public PendingIntentRequest(Parcel parcel) {
        IntentSender intentSender = (IntentSender) parcel.readParcelable(IntentSender.class.getClassLoader());
        // A null sender throws NullPointerException here; the fill-in intent may be null.
        intentSender.getClass();
        Intent intent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
        int iReadInt = parcel.readInt();
        int iReadInt2 = parcel.readInt();
        this.sender = intentSender;
        this.fillInIntent = intent;
        this.flagsMask = iReadInt;
        this.flagsValues = iReadInt2;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // No file descriptors are carried.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // A null parcel fails here, before anything is written.
        parcel.getClass();
        parcel.writeParcelable(this.sender, flags);
        parcel.writeParcelable(this.fillInIntent, flags);
        parcel.writeInt(this.flagsMask);
        parcel.writeInt(this.flagsValues);
    }
}
