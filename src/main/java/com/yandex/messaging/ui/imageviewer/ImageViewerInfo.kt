/*
 * Describes one image for the viewer and implements Parcelable by hand. The fromMessageImage,
 * fromImageMessageData and fromUrl factories map a message image, image message data or a plain
 * URL into this shape, and fromMessageImage passes the image's width and height through as given,
 * while the other two use -1 for a width or height that is not known. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable Int, and the
 * LocalMessageRef, is preceded by an int flag, 1 when a value follows and 0 when it is absent. Any
 * change to the fields has to be made in both places at once.
 */
package com.yandex.messaging.ui.imageviewer

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.images.MessengerImageUriHandler

data class ImageViewerInfo(
    val localMessageRef: LocalMessageRef?,
    val url: String,
    val name: String,
    val width: Int,
    val height: Int,
    val animated: Boolean,
    val size: Long,
    val fileSource: Int?,
    val thumbWidth: Int?,
    val thumbHeight: Int?,
    val fileId: String?
) : Parcelable {

    companion object {
        /**
         * The url is built from fileInfo.id2 by MessengerImageUriHandler, and the name falls back
         * from the file name to id2 and then to an empty string.
         */
        fun fromMessageImage(
            localMessageRef: LocalMessageRef?,
            image: PlainMessage.Image,
            thumbWidth: Int? = null,
            thumbHeight: Int? = null
        ) = ImageViewerInfo(
            localMessageRef = localMessageRef,
            url = MessengerImageUriHandler.createUri(image.fileInfo.id2),
            name = image.fileInfo.name ?: image.fileInfo.id2 ?: "",
            width = image.width,
            height = image.height,
            animated = image.animated,
            fileSource = image.fileInfo.source,
            fileId = image.fileInfo.id2,
            size = image.fileInfo.size,
            thumbWidth = thumbWidth,
            thumbHeight = thumbHeight
        )

        /**
         * A missing width or height becomes -1, and the name falls back from fileName to fileId
         * and then to an empty string.
         */
        fun fromImageMessageData(
            localMessageRef: LocalMessageRef?,
            imageData: ImageMessageData,
            thumbWidth: Int? = null,
            thumbHeight: Int? = null
        ) = ImageViewerInfo(
            localMessageRef = localMessageRef,
            url = MessengerImageUriHandler.createUri(imageData.fileId),
            name = imageData.fileName ?: imageData.fileId ?: "",
            width = imageData.width ?: -1,
            height = imageData.height ?: -1,
            animated = imageData.animated,
            fileSource = imageData.fileSource,
            fileId = imageData.fileId,
            size = imageData.fileSize,
            thumbWidth = thumbWidth,
            thumbHeight = thumbHeight
        )

        fun fromUrl(
            url: String,
            animated: Boolean,
            localMessageRef: LocalMessageRef? = null,
            width: Int? = -1,
            height: Int? = -1,
            fileName: String? = null,
            fileSource: Int? = null,
            thumbWidth: Int? = null,
            thumbHeight: Int? = null,
            fileId: String? = null,
            size: Long = 0
        ) = ImageViewerInfo(
            localMessageRef = localMessageRef,
            url = url,
            name = fileName ?: (Uri.parse(url).lastPathSegment + if (animated) ".gif" else ".jpeg"),
            width = width ?: -1,
            height = height ?: -1,
            animated = animated,
            fileSource = fileSource,
            fileId = fileId,
            size = size,
            thumbWidth = thumbWidth,
            thumbHeight = thumbHeight
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageViewerInfo> {
            // Kotlin evaluates named arguments in the order they are written, so this list must
            // keep the same order as writeToParcel.
            override fun createFromParcel(parcel: Parcel) = ImageViewerInfo(
                localMessageRef = if (parcel.readInt() == 0) null else LocalMessageRef.CREATOR.createFromParcel(parcel),
                url = parcel.readString()!!,
                name = parcel.readString()!!,
                width = parcel.readInt(),
                height = parcel.readInt(),
                animated = parcel.readInt() != 0,
                size = parcel.readLong(),
                fileSource = if (parcel.readInt() == 0) null else parcel.readInt(),
                thumbWidth = if (parcel.readInt() == 0) null else parcel.readInt(),
                thumbHeight = if (parcel.readInt() == 0) null else parcel.readInt(),
                fileId = parcel.readString()
            )

            override fun newArray(size: Int): Array<ImageViewerInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The let block ends in a call that returns Unit, which is not null, so the elvis branch
        // runs only when localMessageRef is null.
        localMessageRef?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(url)
        dest.writeString(name)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(if (animated) 1 else 0)
        dest.writeLong(size)
        // For example, fileSource 3 writes 1 and then 3, while null writes only 0.
        fileSource?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        thumbWidth?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        thumbHeight?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(fileId)
    }
}
