/*
 * Describes a navigation entry as a key, a class name and optional arguments, and makes it
 * Parcelable by hand. writeToParcel stores the three fields in order, and ScreenCreator reads them
 * back in that same order.
 */
package com.yandex.messaging.navigation.lib

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class Screen(
    val key: String,
    val className: String,
    val args: Bundle?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(className)
        dest.writeBundle(args)
    }

    class ScreenCreator : Parcelable.Creator<Screen> {
        /**
         * The non-null assertions depend on writeToParcel having written both strings, and the
         * bundle is loaded with this class's class loader.
         */
        override fun createFromParcel(source: Parcel) = Screen(
            source.readString()!!,
            source.readString()!!,
            source.readBundle(Screen::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<Screen>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Screen> = ScreenCreator()
    }
}
