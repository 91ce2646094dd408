/*
 * Streams reaction updates for a local message to a ReactionsObserver. subscribe binds a
 * ReactionsListener through the chat scope bridge. That listener subscribes to the chat
 * component's reactions and posts each update to the thread that called subscribe. Closing the
 * listener drops the observer, so any update already posted is discarded.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.proto.message.UserReaction
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.entities.FullReactionInfo

class LocalMessageReactionsLoader(
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatScopeBridge,
    private val localRef: LocalMessageRef?,
) {

    fun subscribe(listener: ReactionsObserver): Subscription? {
        // With no local ref, or with a ref that has an original chat id, the observer is told at
        // once that reactions are unavailable, and null is returned.
        localRef?.takeUnless { it.originalChatId != null } ?: run {
            listener.onReactionsUnavailable()
            return null
        }
        return chatScopeBridge.bindReader(chatRequest, ReactionsListener(localRef, listener))
    }

    private inner class ReactionsListener(
        private val localRef: LocalMessageRef,
        private var listener: ReactionsObserver?,
    ) : ChatScopeBridge.ChatReaderDelegate, ReactionsObserver {

        /**
         * The no-argument Handler takes the current thread's looper, so subscribe must run on a
         * looper thread.
         */
        private val handler = Handler()

        override fun onReactionsChanged(
            refToReact: ServerMessageRef,
            version: Long,
            reactions: List<FullReactionInfo>,
            recentUserReactions: Array<UserReaction>,
        ) {
            handler.post { listener?.onReactionsChanged(refToReact, version, reactions, recentUserReactions) }
        }

        override fun onReactionsUnavailable() {
            handler.post { listener?.onReactionsUnavailable() }
        }

        override fun close() {
            // Must run on the handler's looper, the same thread that runs the posted callbacks.
            Assertions.assertSame(handler.looper, Looper.myLooper())
            listener = null
        }

        override fun createHandle(component: ChatComponent): Subscription? {
            return component.reactionsObservable().subscribe(localRef, this)
        }
    }
}
