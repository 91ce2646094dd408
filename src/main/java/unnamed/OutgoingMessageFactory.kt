package unnamed

import com.yandex.messaging.core.net.entities.proto.message.CustomPayload
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.internal.pending.OutgoingAttachment
import java.util.UUID

/**
 * Builds the messages ChatMessageSender sends: each gets a new local id and a clock value that
 * only grows, so messages sent in a row keep their order.
 */
class OutgoingMessageFactory {
    private var lastClock = 0L

    private fun nextClock(): Long {
        lastClock = maxOf(lastClock + 1, System.currentTimeMillis() * 1000)
        return lastClock
    }

    private fun build(
        data: MessageData,
        forwards: Array<ForwardMessageRef?>?,
        mentionedGuids: Array<out String?>?,
        source: ChatSource,
        isStarred: Boolean,
        isSilent: Boolean,
        customPayload: CustomPayload?,
        attachments: Array<OutgoingAttachment>? = null,
        urlPreviewDisabled: Boolean = false,
        forcedTranslation: String? = null
    ) = OutgoingMessage(
        UUID.randomUUID().toString(), nextClock(), data, forwards, mentionedGuids, source, isStarred,
        isSilent, customPayload, attachments, null, urlPreviewDisabled, forcedTranslation
    )

    /** A text message; null when there is neither text nor a forwarded message to send. */
    fun createMessage(
        text: String?,
        urlPreviewDisabled: Boolean,
        mentionedGuids: Array<out String?>?,
        forwardInfos: Array<ForwardMessageRef?>?,
        source: ChatSource,
        isStarred: Boolean,
        isSilent: Boolean,
        customPayload: CustomPayload?,
        forcedTranslation: String? = null
    ): OutgoingMessage? {
        if (text.isNullOrBlank() && forwardInfos.isNullOrEmpty()) return null
        return build(
            TextMessageData(text), forwardInfos, mentionedGuids, source, isStarred, isSilent,
            customPayload, null, urlPreviewDisabled, forcedTranslation
        )
    }

    fun createTextMessageFromData(
        data: TextMessageData,
        customPayload: CustomPayload?,
        mentionedGuids: Array<out String?>?,
        forwards: Array<ForwardMessageRef?>?,
        source: ChatSource,
        isStarred: Boolean
    ): OutgoingMessage = build(data, forwards, mentionedGuids, source, isStarred, false, customPayload)

    fun createAttachmentMessage(
        data: MessageData,
        attachments: Array<OutgoingAttachment>,
        forwards: Array<ForwardMessageRef?>?,
        source: ChatSource,
        isStarred: Boolean,
        isSilent: Boolean,
        mentionedGuids: Array<out String?>?,
        customPayload: CustomPayload?
    ): OutgoingMessage =
        build(data, forwards, mentionedGuids, source, isStarred, isSilent, customPayload, attachments)

    fun createPoll(
        poll: PollMessageData,
        source: ChatSource,
        isStarred: Boolean,
        isSilent: Boolean,
        customPayload: CustomPayload?
    ): OutgoingMessage = build(poll, null, null, source, isStarred, isSilent, customPayload)

    fun createSticker(sticker: StickerMessageData, source: ChatSource, customPayload: CustomPayload?): OutgoingMessage =
        build(sticker, null, null, source, false, false, customPayload)

    /**
     * The message again once its files are uploaded (same id and clock, nothing left to upload):
     * the backend's file ids go to its data in the files' order, a gallery's items one each, any
     * other message its only file. A file the backend did not take leaves its place without an id.
     */
    fun create(message: OutgoingMessage, files: List<UploadedFile>, source: ChatSource, isStarred: Boolean): OutgoingMessage {
        when (val data = message.messageData) {
            is GalleryMessageData -> data.items?.forEachIndexed { i, item -> item.image?.fileInfo?.id2 = files.getOrNull(i)?.fileId }
            is MediaMessageData -> data.fileId = files.firstOrNull()?.fileId
            else -> Unit
        }
        return OutgoingMessage(
            message.messageId, message.clockValue, message.messageData, message.forwards, message.mentionedGuids, source,
            isStarred, message.isSilent, message.customPayload, null, message.voiceFileUri, message.urlPreviewDisabled,
            message.forcedTranslation
        )
    }
}
