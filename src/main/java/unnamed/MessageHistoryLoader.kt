package unnamed

import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.storage.MessagesRange
import unnamed.ChatHistoryLoader.LoadCallback

/**
 * Loads missing timeline ranges and fills history gaps. Each loader keeps requesting until the gap
 * detector finds nothing more.
 */
class MessageHistoryLoader(
    private val timelineLoadingController: TimelineLoadingController,
    private val timelineReader: TimelineReader,
    private val loadMessageRangeController: ChatHistoryLoader,
    private val gapDetector: MessageGapDetector,
) {

    private val logger = ChatStateHolder()

    /**
     * Run timeline loading near certain locally stored message if it is not in the timeline yet
     *
     * @param ref    Message to start loading from
     * @return [Subscription] that must be closed to cancel the preload() if the desired result no longer needed,
     * or null if the message is already in the timeline
     */
    fun preloadFromLocalMessage(
        ref: LocalMessageRef,
        listener: TimelinePreloader.Listener,
    ): Subscription? {
        val message = timelineReader.readLocalMessage(ref)
        if (message == null) {
            // The range is centred on the ref's timestamp, since the message is not stored
            // locally.
            return timelineLoadingController.loadRange(MessagesRange.aroundTimestamp(ref.timestamp))
        }
        return null
    }

    /**
     * Run timeline loading near certain server message if it is not in the timeline yet
     *
     * @param ref    Message to start loading from
     * @return [Subscription] that must be closed to cancel the preload() if the desired result no longer needed,
     * or null if the message is already in the timeline
     */
    fun preloadFromServerMessage(
        ref: ServerMessageRef,
        listener: TimelinePreloader.Listener,
    ): Subscription? {
        val message = timelineReader.getLocalMessage(ref)
        if (message == null) {
            return timelineLoadingController.loadRange(MessagesRange.aroundTimestamp(ref.timestamp))
        }
        return null
    }

    /**
     * Run history loading around certain server message, repeated while gaps are found
     */
    fun loadAroundServerMessage(
        ref: ServerMessageRef,
        listener: LoadCallback,
    ): Subscription? {
        return AroundMessageLoader(ref, listener).start()
    }

    /**
     * Run history loading for gaps among the last messages, repeated while gaps are found
     */
    fun loadHistoryFromStart(listener: LoadCallback): Subscription? {
        return StartHistoryLoader(listener).start()
    }

    /**
     * Run history loading for gaps among unseen messages, repeated while gaps are found
     */
    fun loadHistoryFromEnd(listener: LoadCallback): Subscription? {
        return EndHistoryLoader(listener).start()
    }

    /**
     * Acts as both the Subscription handed to callers and the callback for each range load. A
     * finished load triggers the next gap search, and this repeats until computeRange returns no
     * range.
     */
    private abstract inner class BaseHistoryLoader(private var listener: LoadCallback?) :
        Subscription, LoadCallback {
        private var currentLoad: Subscription? = null

        protected abstract fun computeRange(): kotlin.Pair<MessagesRange?, Long?>

        fun start(): Subscription? {
            // Returns null when there is no gap at the start, so callers have nothing to close.
            return if (loadNext()) this else null
        }

        private fun loadNext(): Boolean {
            logger.log("load next by preloader")
            val computedRange = computeRange()
            val range = computedRange.first
            val maxMessageIdToDownload = computedRange.second
            // A null range means no gap is left, and the chain stops here.
            if (range != null) {
                currentLoad = loadMessageRangeController.loadMessages(
                    range,
                    maxMessageIdToDownload,
                    this@BaseHistoryLoader
                )
                return true
            }
            close()
            return false
        }

        override fun onLoaded(chat: ChatHistoryResponse) {
            val numMessages = if (chat.messages != null) chat.messages!!.size else null
            logger.log("onHistoryLoaded by preloader, messages.size = $numMessages")
            // The finished load is dropped before the listener runs, so the next load starts with
            // no stale handle.
            currentLoad?.close().also { currentLoad = null }
            if (listener != null) {
                listener!!.onLoaded(chat)
            }
            // Keeps loading while gaps remain; a result with no messages still triggers another
            // gap search.
            loadNext()
        }

        /**
         * A range not loaded ends the chain, because loadNext is not called again after it.
         */
        override fun onNotLoaded() {
            if (currentLoad != null) {
                currentLoad?.close()
                currentLoad = null
            }
            if (listener != null) {
                listener!!.onNotLoaded()
            }
        }

        /**
         * Cancels only the running load. The listener is not detached, though no further load
         * starts after close.
         */
        override fun close() {
            if (currentLoad != null) {
                currentLoad?.close()
                currentLoad = null
            }
        }
    }

    private inner class AroundMessageLoader(
        private val ref: ServerMessageRef,
        private var listener: LoadCallback?
    ) : BaseHistoryLoader(listener) {

        override fun computeRange(): kotlin.Pair<MessagesRange?, Long?> {
            // The ref's timestamp is passed as the upper bound given to loadMessages.
            return gapDetector.findGap(ref) to ref.timestamp
        }
    }

    private inner class StartHistoryLoader(private var listener: LoadCallback?) :
        BaseHistoryLoader(listener) {

        override fun computeRange(): kotlin.Pair<MessagesRange?, Long?> {
            // No upper bound is set for these loads.
            return gapDetector.findGapInLastMessages() to null
        }
    }

    private inner class EndHistoryLoader(private var listener: LoadCallback?) :
        BaseHistoryLoader(listener) {

        override fun computeRange(): kotlin.Pair<MessagesRange?, Long?> {
            return gapDetector.findGapForUnseen() to null
        }
    }
}
