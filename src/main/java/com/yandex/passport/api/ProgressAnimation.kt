/*
 * The progress indicator is either Default or a Lottie animation id, and each kind parcels a
 * single int. Each kind has its own CREATOR, which reads that int back into its own type.
 */
package com.yandex.passport.api

import android.os.Parcel
import android.os.Parcelable

/**
 * What the progress indicator shows while the SDK works.
 */
sealed interface ProgressAnimation : Parcelable {
    object Default : ProgressAnimation {
        @JvmField
        val CREATOR: Parcelable.Creator<Default> = DefaultCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The 1 is a placeholder; DefaultCreator reads it and throws it away, then returns the
            // single Default object.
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

    class Lottie(val animation: Int) : ProgressAnimation {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(animation)
        }

        class LottieCreator : Parcelable.Creator<Lottie> {
            /**
             * The animation id comes back exactly as writeToParcel wrote it.
             */
            override fun createFromParcel(parcel: Parcel): Lottie = Lottie(parcel.readInt())

            override fun newArray(size: Int): Array<Lottie?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Lottie> = LottieCreator()
        }
    }
}
