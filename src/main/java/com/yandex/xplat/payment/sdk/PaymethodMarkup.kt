/*
 * Carries an optional card markup string, built from a JSON map item or restored from a Parcel,
 * where it is stored as a single nullable string.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.FileResult

class PaymethodMarkup(val card: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(card)
    }

    companion object CREATOR : Parcelable.Creator<PaymethodMarkup> {
        override fun createFromParcel(parcel: Parcel): PaymethodMarkup {
            return PaymethodMarkup(parcel.readString())
        }

        override fun newArray(size: Int): Array<PaymethodMarkup?> {
            return arrayOfNulls(size)
        }

        /**
         * Treats the item as a map and reads its "card" entry, which the constructor accepts as
         * null; decodeJsonItem wraps the decoding so that the outcome comes back as a FileResult.
         */
        fun fromJsonItem(item: JsonItem): FileResult<PaymethodMarkup> {
            return decodeJsonItem(item){json -> PaymethodMarkup(json.castAsMapJsonItem().tryGetString("card"))}
        }
    }
}
