package com.yandex.attachments.base

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A file the attachments chooser lists and hands back ("result_chose"): its content uri, name,
 * size in bytes, mime type, image size in pixels and, for a video, its duration in milliseconds.
 */
data class FileInfo(
    @JvmField val uri: Uri,
    @JvmField val name: String?,
    @JvmField val size: Long,
    @JvmField val mimeType: String?,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val duration: Long,
) : Parcelable {

    fun isImage(): Boolean = mimeType?.startsWith("image/") == true

    fun isVideo(): Boolean = mimeType?.startsWith("video/") == true

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(name)
        parcel.writeLong(size)
        parcel.writeString(mimeType)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeLong(duration)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FileInfo> {
            override fun createFromParcel(parcel: Parcel) = FileInfo(
                parcel.readParcelable(Uri::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
            )

            override fun newArray(size: Int) = arrayOfNulls<FileInfo>(size)
        }
    }
}
