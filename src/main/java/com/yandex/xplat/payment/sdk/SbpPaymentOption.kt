/*
 * A Parcelable payment option for SBP that carries no data of its own, so every instance is
 * rebuilt identically from a parcel.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcelable

internal class SbpPaymentOption : PaymentOption {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        // A fixed int is written so the parcel has a body, and createFromParcel reads it back.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<SbpPaymentOption> =
            SbpPaymentOptionCreator()
    }

    internal class SbpPaymentOptionCreator : Parcelable.Creator<SbpPaymentOption> {
        override fun createFromParcel(parcel: android.os.Parcel): SbpPaymentOption {
            // The value read here is discarded, but the read keeps the parcel position in step
            // with writeToParcel.
            parcel.readInt()
            return SbpPaymentOption()
        }

        override fun newArray(size: Int): Array<SbpPaymentOption?> = arrayOfNulls(size)
    }
}
