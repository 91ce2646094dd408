/*
 * A Parcelable payment option wrapping one saved PaymentMethod, which is written and read back as
 * a nested Parcelable.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable

internal class StoredPaymentOption(
    private val method: PaymentMethod
) : PaymentOption {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        // The wrapped method must itself be Parcelable, and the caller's flags are passed through
        // unchanged.
        out.writeParcelable(method, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoredPaymentOption> =
            StoredPaymentOptionCreator()
    }


    internal class StoredPaymentOptionCreator : Parcelable.Creator<StoredPaymentOption> {
        /**
         * Restores the nested method with this class's class loader. The non-null assertion throws
         * if the parcel held null in that slot.
         */
        override fun createFromParcel(parcel: Parcel): StoredPaymentOption = StoredPaymentOption(
            parcel.readParcelable(StoredPaymentOption::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<StoredPaymentOption?> = arrayOfNulls(size)
    }
}
