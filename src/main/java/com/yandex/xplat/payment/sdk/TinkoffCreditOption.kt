/*
 * A Parcelable payment option for Tinkoff credit that holds no state. Parceling it only writes and
 * reads back one int.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable

internal class TinkoffCreditOption : PaymentOption {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A fixed int gives the parcel a body, and createFromParcel must consume it.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TinkoffCreditOption> =
            TinkoffCreditOptionCreator()
    }

    internal class TinkoffCreditOptionCreator : Parcelable.Creator<TinkoffCreditOption> {
        override fun createFromParcel(parcel: Parcel): TinkoffCreditOption {
            // The value is discarded, but reading it keeps the parcel aligned with writeToParcel.
            parcel.readInt()
            return TinkoffCreditOption()
        }

        override fun newArray(size: Int): Array<TinkoffCreditOption?> = arrayOfNulls(size)
    }
}
