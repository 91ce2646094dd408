package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ui.timeline.ChatTimelineParams

/** Makes a chat screen's arguments for a chat (TimelineFactory): the chat opened from [source], nothing else asked. */
class TimelineModule(private val source: ChatSource) {
    fun createTimelineParams(chatRequest: ChatRequest): ChatTimelineParams = ChatTimelineParams(source, chatRequest)
}
