package unnamed

import com.yandex.messaging.internal.storage.chats.ChatEventsFlag

/**
 * The private constructor means instances come only from create, which wraps the raw events mask.
 */
class ChatEventsFlags private constructor(val mask: Long) {

    val inlineSuggest by ChatEventsFlag.InlineSuggest

    companion object {
        fun create(events: Long): ChatEventsFlags = ChatEventsFlags(events)
    }
}
