package unnamed

import com.yandex.messaging.core.net.entities.proto.message.CustomPayload
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.pending.OutgoingAttachment

/**
 * A message the user sends, as OutgoingMessageFactory builds it and the chat's outgoing handler
 * queues it: its local id and clock, its data, the messages it forwards, the files it uploads.
 */
class OutgoingMessage(
    val messageId: String,
    val clockValue: Long,
    val messageData: MessageData,
    val forwards: Array<ForwardMessageRef?>?,
    val mentionedGuids: Array<out String?>?,
    val source: ChatSource,
    val isStarred: Boolean,
    val isSilent: Boolean,
    val customPayload: CustomPayload?,
    val attachments: Array<OutgoingAttachment>? = null,
    val voiceFileUri: String? = null,
    val urlPreviewDisabled: Boolean = false,
    val forcedTranslation: String? = null
) {
    val isVoiceMessage: Boolean get() = messageData is VoiceMessageData
}
