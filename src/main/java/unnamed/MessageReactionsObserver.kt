/*
 * Keeps a listener informed of the reactions on one message. subscribe maps the local reference to
 * a server reference. When none exists, it reports that reactions are unavailable and returns
 * null. ReactionsSubscription listens for updates in the message's timestamp range. Each version
 * notification raises a known version, and a message-info request goes out over the socket only
 * when no request is pending and the known version differs from the one last received. Each
 * response is turned into FullReactionInfo entries flagged by whether the type is among the user's
 * own reactions. All entry points expect the looper that created the observer.
 */
package unnamed

import android.os.Looper
import com.yandex.messaging.core.net.entities.proto.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.MessageDataFilter
import com.yandex.messaging.core.net.entities.proto.MessageInfoRequest
import com.yandex.messaging.core.net.entities.proto.MessageInfoResponse
import com.yandex.messaging.core.net.entities.proto.TimestampRange
import com.yandex.messaging.core.net.entities.proto.message.ReactionInfo
import com.yandex.messaging.core.net.entities.proto.message.UserReaction
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.FullReactionInfo
import com.yandex.messaging.internal.entities.MessageReactions

class MessageReactionsObserver(
    private val socketConnection: MessengerConnection,
    private val timelineContext: TimelineContext,
    private val timelineReader: TimelineReader,
    private val messageStateUpdater: MessageStateUpdater
) {
    private val looper = Looper.myLooper()

    fun subscribe(localRef: LocalMessageRef, listener: ReactionsObserver): Subscription? {
        Assertions.checkEqual(looper, Looper.myLooper())
        val ref = timelineReader.findServerRef(localRef)
        if (ref == null) {
            listener.onReactionsUnavailable()
            return null
        }
        return ReactionsSubscription(ref, listener)
    }

    private inner class ReactionsSubscription(
        private val ref: ServerMessageRef,
        private val listener: ReactionsObserver
    ) : Subscription, MessageReactionsListener {

        private var subscription: Subscription? = null
        private var pendingRequest: CancellableCall? = null

        /**
         * Highest reactions version seen so far; it only grows, through max with notifications and
         * responses.
         */
        private var reactionsVersion = 0L

        private var requestedVersion: Long = 0

        init {
            subscription = messageStateUpdater.subscribeRange(TimestampRange(ref.timestamp), this)
            // Starting at -1 makes it differ from reactionsVersion (0), so the requestReactions
            // call below always sends the first request. Subscribing first means no update is
            // missed while that request runs.
            requestedVersion = -1L
            requestReactions()
        }

        override fun onMessageUpdated(ref: ServerMessageRef, version: Long, reactions: MessageReactions?) {
            Assertions.checkEqual(looper, Looper.myLooper())
            Assertions.assertEquals(this.ref, ref)
            reactionsVersion = kotlin.math.max(version, reactionsVersion)
            requestReactions()
        }

        /**
         * Cancels any pending request and drops the range subscription; either may already be
         * null.
         */
        override fun close() {
            Assertions.checkEqual(looper, Looper.myLooper())
            pendingRequest?.cancel()
            pendingRequest = null

            subscription?.close()
            subscription = null
        }

        private fun requestReactions() {
            Assertions.checkEqual(looper, Looper.myLooper())
            // Only one request is in flight at a time. A notification arriving meanwhile only
            // raises reactionsVersion and is picked up after the response.
            if (pendingRequest != null) return
            // Example: a response at version 5 sets requestedVersion to 5; a later notification
            // with 7 raises reactionsVersion to 7, so a new request is sent.
            if (requestedVersion == reactionsVersion) return
            pendingRequest = socketConnection.makeCall(object :
                ApiRequestCallback<MessageInfoResponse>() {
                override fun buildRequest(originService: Int, attemptNo: Int): MessageInfoRequest {
                    val request = MessageInfoRequest()
                    request.chatId = timelineContext.chatId()
                    request.inviteHash = timelineContext.chatHash()
                    request.timestamp = ref.timestamp

                    val filter = MessageDataFilter()
                    // Only reaction data is needed, so the request asks the server to drop the
                    // message payload.
                    filter.dropPayload = true
                    request.messageDataFilter = filter

                    // The first flag is true on retries, when attemptNo is above zero.
                    request.commonFields = CommonRequestFields(attemptNo > 0, originService)
                    return request
                }

                override fun onResponse(response: MessageInfoResponse) {
                    // Absent fields fall back to empty arrays and version 0, so the listener still
                    // receives a call.
                    val myReactions = response.myReactions ?: IntArray(0)

                    val reactionsVersion = response.message?.serverMessage?.reactionsVersion ?: 0L
                    val reactions = response.message?.serverMessage?.reactions ?: emptyArray<ReactionInfo>()
                    val userReactions = response.message?.serverMessage?.recentUserReactions ?: emptyArray<UserReaction>()

                    // The pending slot is cleared and a follow-up is considered before notifying.
                    // A newer version recorded during the request then triggers another fetch.
                    this@ReactionsSubscription.reactionsVersion = kotlin.math.max(reactionsVersion, this@ReactionsSubscription.reactionsVersion)
                    requestedVersion = reactionsVersion
                    pendingRequest = null
                    requestReactions()

                    // A reaction is marked as the user's own when its type appears in myReactions.
                    val fullReactions = reactions.map {
                        FullReactionInfo(
                            it.type,
                            it.count,
                            myReactions.contains(it.type)
                        )
                    }
                    listener.onReactionsChanged(ref, reactionsVersion, fullReactions, userReactions)
                }
            })
        }
    }
}
