/*
 * Models the outcome of a finished payment as either Success or Error with an optional message.
 * Both cases are Parcelable, and each has its own CREATOR that reads back exactly what its
 * writeToParcel wrote.
 */
package com.yandex.payment.sdk

import android.os.Parcel
import android.os.Parcelable

sealed class FinishPaymentResult : Parcelable {

    object Success : FinishPaymentResult() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Success has no state, so it writes a single placeholder int. SuccessCreator reads
            // that int back so the parcel position stays in step.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Success> = SuccessCreator()

        class SuccessCreator : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success {
                parcel.readInt()
                return Success
            }

            override fun newArray(size: Int): Array<Success?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Error(val localizedText: String?) : FinishPaymentResult() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A null localizedText is written as null, and readString in ErrorCreator returns it
            // as null.
            out.writeString(localizedText)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Error> = ErrorCreator()
        }

        class ErrorCreator : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error = Error(
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }
    }
}
