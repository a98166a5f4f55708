// Stand-in for the activity library's parcel creator of an intent-sender request.
package unnamed

import android.os.Parcel
import android.os.Parcelable

class IntentSenderCreator(@Suppress("UNUSED_PARAMETER") kind: Byte) : Parcelable.Creator<PendingIntentRequest> {
    override fun createFromParcel(parcel: Parcel) = PendingIntentRequest(parcel)

    override fun newArray(size: Int) = arrayOfNulls<PendingIntentRequest>(size)
}
