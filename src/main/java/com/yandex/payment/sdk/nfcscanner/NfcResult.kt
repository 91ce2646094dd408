/*
 * Carries a scanned card number and date as a Parcelable so they can travel in a Bundle, with both
 * strings written and read in the same order.
 */
package com.yandex.payment.sdk.nfcscanner

import android.os.Parcel
import android.os.Parcelable

internal data class NfcResult(
    val cardNumber: String,
    val date: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(date)
    }

    companion object CREATOR : Parcelable.Creator<NfcResult> {
        override fun createFromParcel(parcel: Parcel): NfcResult {
            val cardNumber = parcel.readString()
            val date = parcel.readString()
            // A null read throws here, since the writer only stores non-null fields.
            return NfcResult(cardNumber!!, date!!)
        }

        override fun newArray(size: Int): Array<NfcResult?> {
            return arrayOfNulls(size)
        }
    }
}
