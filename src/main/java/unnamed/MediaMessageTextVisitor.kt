package unnamed

import android.content.res.Resources
import com.yandex.messaging.internal.entities.DivMessageData
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yango.driver.beta.R

/**
 * The text that stands for a media message where it can't be shown (previews, the pinned message):
 * its kind ("Photo", "GIF", "Sticker", "Voice message"...), a file by its name.
 */
open class MediaMessageTextVisitor(private val resources: Resources) : MediaMessageData.MessageHandler<String> {

    override fun handleImage(imageMessageData: ImageMessageData): String =
        resources.getString(if (imageMessageData.animated) R.string.messagingcommon_media_gif else R.string.messagingcommon_media_image)

    override fun handleGallery(galleryMessageData: GalleryMessageData): String = formatGalleryMessage(galleryMessageData)

    override fun handleFile(fileMessageData: FileMessageData): String =
        fileMessageData.fileName ?: resources.getString(R.string.messagingcommon_media_file)

    override fun handleSticker(stickerMessageData: StickerMessageData): String =
        resources.getString(R.string.messagingcommon_media_sticker)

    override fun handleVoice(voiceMessageData: VoiceMessageData): String =
        resources.getString(R.string.messagingcommon_media_voice)

    override fun handleDiv(divMessageData: DivMessageData): String =
        resources.getString(R.string.messagingcommon_media_div)

    open fun formatGalleryMessage(galleryMessageData: GalleryMessageData): String =
        resources.getString(R.string.messagingcommon_gallery)
}
