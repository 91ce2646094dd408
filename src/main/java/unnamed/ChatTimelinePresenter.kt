package unnamed

import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.storage.CacheStorage
import java.io.Closeable

/**
 * Presenter that provides timeline data for a chat.
 *
 * Wraps the [ChatTimelineController] and computes the position passed to the
 * listener from the chat info stored in the cache.
 */
class ChatTimelinePresenter(
    private val persistentChat: PersistentChat,
    private val cacheStorage: CacheStorage,
    private val chatTimelineController: ChatTimelineController,
) {
    /**
     * Listener for timeline updates.
     */
    interface TimelineListener {
        /**
         * Called when the timeline is updated.
         *
         * @param timelineCursor cursor over the timeline.
         * @param operations timeline operations.
         * @param position position resolved for the requested message position.
         * @param threadHeaderMessageCursor cursor over the thread header message, if any.
         */
        fun onTimelineUpdated(
            timelineCursor: ChatCursor?,
            operations: TimelineOperations,
            position: Int,
            threadHeaderMessageCursor: ChatCursor?,
        )

        /**
         * Forwarded from [ChatTimelineController.Listener.onStart].
         */
        fun onStart() {}
    }

    /**
     * Subscribes to timeline updates for the chat.
     *
     * @param listener the listener to receive timeline updates
     * @param messagePosition the desired position within the timeline
     * @param requiredMessage optional message the subscription starts at
     * @return a closeable subscription
     */
    fun subscribe(
        listener: TimelineListener,
        messagePosition: MessagePosition,
        requiredMessage: ServerMessageRef?,
    ): Closeable {
        // The subscription is made during construction, so the returned handle is already
        // subscribed.
        return TimelineSubscription(listener, messagePosition, requiredMessage)
    }

    /**
     * Subscription to the controller that forwards its updates to the listener.
     */
    private inner class TimelineSubscription(
        private val listener: TimelineListener,
        private val messagePosition: MessagePosition,
        private val requiredMessage: ServerMessageRef?,
    ) : Closeable, ChatTimelineController.Listener {
        private var disposable: Closeable? by CloseableDelegate()

        /**
         * Constructor properties are assigned before this block, so callbacks made while
         * subscribing already see the listener and position.
         */
        init {
            disposable = resolveSubscription()
        }

        private fun resolveSubscription(): Closeable {
            return when {
                // A required message takes precedence, and messagePosition is then ignored for
                // choosing the start.
                requiredMessage != null -> {
                    chatTimelineController.subscribeAtMessage(this, requiredMessage)
                }
                // Compared by identity, so only the instances from bottom() and top() pick these
                // paths; any other position uses the plain subscribe.
                messagePosition === MessagePosition.bottom() -> {
                    chatTimelineController.subscribeAtBottom(this)
                }
                messagePosition === MessagePosition.top() -> {
                    chatTimelineController.subscribeAtTop(this)
                }
                else -> {
                    chatTimelineController.subscribe(this)
                }
            }
        }

        override fun onStart() {
            listener.onStart()
        }

        /**
         * The controller always supplies a non-null cursor, while the listener also accepts null.
         */
        override fun onTimelineUpdated(
            timelineCursor: ChatCursor,
            operations: TimelineOperations,
            threadHeaderMessageCursor: ChatCursor?,
        ) {
            // The position is resolved again from the current cached chat info on every update.
            val chatId = persistentChat.internalId
            val chatInfo = cacheStorage.getChatInfoByInternalId(chatId)
            val position = messagePosition.resolve(chatInfo, cacheStorage)

            listener.onTimelineUpdated(timelineCursor, operations, position, threadHeaderMessageCursor)
        }

        override fun close() {
            disposable = null
        }
    }
}
