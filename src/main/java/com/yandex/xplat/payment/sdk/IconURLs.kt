/*
 * Holds a pair of icon URL strings, light and dark, that can be decoded from JSON and passed
 * through Android Parcels. writeToParcel and CREATOR must keep the same field order, light first
 * and then dark.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.FileResult

class IconURLs(
    val light: String,
    val dark: String,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(light)
        out.writeString(dark)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconURLs> = object : Parcelable.Creator<IconURLs> {
            override fun createFromParcel(parcel: Parcel): IconURLs {
                // Reads fields in the order they were written; each !! throws if the parcel holds
                // null at that slot.
                return IconURLs(
                    light = parcel.readString()!!,
                    dark = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<IconURLs?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the string keys "light" and "dark" from a JSON object, and decodeJsonItem returns
         * the outcome as a FileResult.
         */
        fun fromJsonItem(item: JsonItem): FileResult<IconURLs> {
            return decodeJsonItem(item) {
                val jsonObject = it.asMap()
                IconURLs(
                    light = jsonObject.getString("light"),
                    dark = jsonObject.getString("dark"),
                )
            }
        }
    }
}
