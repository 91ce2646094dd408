package unnamed

import com.yandex.messaging.internal.storage.chats.ChatEventsFlag

/**
 * The private constructor means instances come only from fromMask, which wraps the raw events mask.
 */
class ChatEventsFlags private constructor(val mask: Long) {

    val isInlineSuggest2Enabled by ChatEventsFlag.InlineSuggest

    companion object {
        fun fromMask(events: Long): ChatEventsFlags = ChatEventsFlags(events)
    }
}
