/*
 * The background behind the progress indicator is either Default or a Custom background id, and
 * both parcel one int. Each has its own CREATOR, which turns that int back into its own type.
 */
package com.yandex.passport.api

import android.os.Parcel
import android.os.Parcelable

/**
 * What lies behind the progress indicator.
 */
sealed interface ProgressBackground : Parcelable {
    object Default : ProgressBackground {
        @JvmField
        val CREATOR: Parcelable.Creator<Default> = DefaultCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // DefaultCreator reads this 1 back and discards it, then returns the one Default
            // object.
            parcel.writeInt(1)
        }

        class DefaultCreator : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel): Default {
                parcel.readInt()
                return Default
            }

            override fun newArray(size: Int): Array<Default?> = arrayOfNulls(size)
        }
    }

    class Custom(val background: Int) : ProgressBackground {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(background)
        }

        class CustomCreator : Parcelable.Creator<Custom> {
            /**
             * Rebuilds the Custom background from the single int that writeToParcel stored.
             */
            override fun createFromParcel(parcel: Parcel): Custom = Custom(parcel.readInt())

            override fun newArray(size: Int): Array<Custom?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Custom> = CustomCreator()
        }
    }
}
