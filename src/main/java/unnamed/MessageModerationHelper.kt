package unnamed

import com.yandex.messaging.internal.entities.MessageData

/** Whether a message's content may be shown: one hidden by moderation is shown to its author only. */
class MessageModerationHelper {
    fun canShow(data: MessageData, isOwn: Boolean): Boolean = isOwn || !data.hiddenByModeration
}
