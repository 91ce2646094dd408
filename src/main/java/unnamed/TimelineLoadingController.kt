package unnamed

import com.yandex.messaging.internal.storage.MessagesRange

/** Loads a range of a chat's timeline (MessageHistoryLoader's preloads); closing the subscription cancels the load. */
fun interface TimelineLoadingController {
    fun loadRange(range: MessagesRange): Subscription?
}
