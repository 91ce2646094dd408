/*
 * Describes one image from a chat message as an item for a media browser, built either from a
 * protocol image message or from stored image message data. At construction it also derives a URI
 * from the file id and takes its timestamp and key from the message reference. Equality, hashing
 * and toString are written out by hand over the eight constructor properties.
 */
package unnamed

import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.images.MessengerImageUriHandler

class PhotosBrowserItem(
    override val messageRef: LocalMessageRef,
    val fileId: String?,
    val size: Long,
    val isAnimated: Boolean,
    val fileName: String?,
    val width: Int?,
    val height: Int?,
    val fileSource: Int?
) : MediaBrowserItem {
    /**
     * timestamp comes from timestampMillis, while key comes from messageRef.timestamp, a different
     * property.
     */
    override val timestamp = messageRef.timestampMillis
    /**
     * Computed once at construction, so it always reflects the fileId the item was built with.
     */
    val uri: String = MessengerImageUriHandler.createUri(fileId)
    override val key = messageRef.timestamp

    /**
     * Compares only the eight constructor properties; the derived uri, timestamp and key are not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PhotosBrowserItem) {
            return false
        }

        if (messageRef != other.messageRef) {
            return false
        }
        if (fileId != other.fileId) {
            return false
        }
        if (size != other.size) {
            return false
        }
        if (isAnimated != other.isAnimated) {
            return false
        }
        if (fileName != other.fileName) {
            return false
        }
        if (width != other.width) {
            return false
        }
        if (height != other.height) {
            return false
        }
        if (fileSource != other.fileSource) {
            return false
        }

        return true
    }

    /**
     * Standard 31-multiplier hash over the same properties equals compares, so equal items hash
     * alike; a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = messageRef.hashCode()
        result = 31 * result + (fileId?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + isAnimated.hashCode()
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (fileSource?.hashCode() ?: 0)

        return result
    }

    /**
     * Prints isAnimated under the label "animated".
     */
    override fun toString(): String {
        return "PhotosBrowserItem(messageRef=$messageRef, fileId=$fileId, size=$size, animated=$isAnimated, fileName=$fileName, width=$width, height=$height, fileSource=$fileSource)"
    }

    companion object {
        /**
         * The file id comes from fileInfo.id2, and size, name and source also come from fileInfo;
         * animated, width and height come from the image itself.
         */
        fun fromImage(
            messageRef: LocalMessageRef,
            image: PlainMessage.Image
        ): PhotosBrowserItem {
            val fileInfo = image.fileInfo

            return PhotosBrowserItem(
                messageRef,
                fileInfo.id2,
                fileInfo.size,
                image.animated,
                fileInfo.name,
                image.width,
                image.height,
                image.fileInfo.source
            )
        }

        /**
         * Copies each field across one to one, with fileSize becoming size.
         */
        fun fromImageMessageData(
            messageRef: LocalMessageRef,
            messageData: ImageMessageData
        ): PhotosBrowserItem {
            return PhotosBrowserItem(
                messageRef,
                messageData.fileId,
                messageData.fileSize,
                messageData.animated,
                messageData.fileName,
                messageData.width,
                messageData.height,
                messageData.fileSource
            )
        }
    }
}
