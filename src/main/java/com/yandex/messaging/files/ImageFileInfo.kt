package com.yandex.messaging.files

import android.os.Parcel
import android.os.Parcelable

/** An image picked for sending or as an avatar: its size in bytes, width to height, uri, mime type and name. */
data class ImageFileInfo(
    val size: Long,
    val dimensions: Pair<Int, Int>,
    val uri: String,
    val mimeType: String?,
    val name: String?,
) : Parcelable {
    val width: Int get() = dimensions.first
    val height: Int get() = dimensions.second

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(size)
        dest.writeInt(dimensions.first)
        dest.writeInt(dimensions.second)
        dest.writeString(uri)
        dest.writeString(mimeType)
        dest.writeString(name)
    }

    companion object {
        /** What is known when only the uri could be read: size and dimensions unknown (-1). */
        @JvmStatic
        fun fromUri(uri: String): ImageFileInfo = ImageFileInfo(-1L, -1 to -1, uri, null, null)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageFileInfo> {
            override fun createFromParcel(parcel: Parcel) = ImageFileInfo(
                parcel.readLong(), parcel.readInt() to parcel.readInt(), parcel.readString()!!, parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ImageFileInfo>(size)
        }
    }
}
