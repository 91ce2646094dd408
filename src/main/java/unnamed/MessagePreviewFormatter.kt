package unnamed

import android.content.Context

/**
 * A message's preview text (as MediaMessagePreviewFormatter extends it): [formatMediaMessage] gives a media
 * message's, with the context's resources and the texts' formatter at hand.
 */
abstract class MessagePreviewFormatter<T>(
    private val context: Context,
    private val textFormatter: AvatarCacheProvider,
    private val mentionedTextConstructor: MentionedTextConstructor,
) {
    fun getContext(): Context = context

    fun getTextFormatter(): AvatarCacheProvider = textFormatter

    abstract fun formatMediaMessage(data: T): String
}
