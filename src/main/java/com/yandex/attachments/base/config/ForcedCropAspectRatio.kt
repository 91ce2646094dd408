package com.yandex.attachments.base.config

import android.os.Parcel
import android.os.Parcelable

/** The width:height an image must be cropped to before it is sent; handed to the editor in its arguments. */
class ForcedCropAspectRatio(val width: Int, val height: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<ForcedCropAspectRatio> {
        override fun createFromParcel(source: Parcel): ForcedCropAspectRatio =
            ForcedCropAspectRatio(source.readInt(), source.readInt())

        override fun newArray(size: Int): Array<ForcedCropAspectRatio?> = arrayOfNulls(size)
    }
}
