package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries no state. The parcel holds a single int only so there is something to read back.
 */
internal class ApplePaymentOption() : PaymentOption {
    internal companion object {
        @JvmField
        val CREATOR = ApplePaymentOptionCreator()
    }

    class ApplePaymentOptionCreator: Parcelable.Creator<ApplePaymentOption> {
        /**
         * Must read exactly the one int that writeToParcel writes, or later data in the parcel
         * would be misread.
         */
        override fun createFromParcel(parcel: Parcel): ApplePaymentOption {
            parcel.readInt() // skip the constant written by writeToParcel
            return ApplePaymentOption()
        }

        override fun newArray(size: Int): Array<ApplePaymentOption?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // write a constant to provide some data to read
        // it will be skipped
        out.writeInt(1)
    }
}
