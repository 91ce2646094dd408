// Stand-in for Play Core's parcel helper: writes a nullable Parcelable as AIDL does (0 for null,
// else 1 and the object's own fields).
package unnamed

import android.os.Parcel
import android.os.Parcelable

object ParcelCodec {
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
