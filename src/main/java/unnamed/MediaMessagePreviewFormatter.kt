/*
 * Produces preview text for media messages by passing the data to a MediaMessageTextVisitor built
 * on the context's resources. Only gallery messages are handled differently: a non-empty text on
 * the outer message is run through getTextFormatter() and used, otherwise the visitor's default
 * gallery text is returned.
 */
package unnamed

import android.content.Context
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.MediaMessageData

class MediaMessagePreviewFormatter(context: Context, textFormatter: AvatarCacheProvider, mentionedTextConstructor: MentionedTextConstructor) :
    MessagePreviewFormatter<MediaMessageData>(context, textFormatter, mentionedTextConstructor) {
    override fun formatMediaMessage(data: MediaMessageData): String {
        return data.accept(object : MediaMessageTextVisitor(getContext().getResources()) {
            override fun formatGalleryMessage(galleryMessageData: GalleryMessageData): String {
                // The caption of the outer media message takes precedence over the gallery description
                return if (!data.text.isNullOrEmpty()) {
                    getTextFormatter().format(data.text!!).toString()
                } else super.formatGalleryMessage(galleryMessageData)
            }
        })
    }
}
