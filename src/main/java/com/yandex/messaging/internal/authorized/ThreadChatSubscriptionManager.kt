/*
 * Subscribes to chat info for a thread chat request through the ChatScopeHolder and calls a
 * completion lambda once the chat component is ready. The manager keeps only the newest
 * subscription in its single field, and each new ThreadChatSubscription replaces it when
 * constructed.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.net.Error
import unnamed.Cancelable
import unnamed.ChatComponent
import unnamed.CloseableDelegate
import unnamed.Disposable
import unnamed.Logger
import unnamed.LoggerTags

class ThreadChatSubscriptionManager(
    private val chatScopeHolder: ChatScopeHolder
) {
    /**
     * Holds the disposable of the most recently created subscription.
     */
    private var chatSubscription: Disposable? by CloseableDelegate()

    fun fetchThreadChat(request: ThreadChatRequest, onComplete: () -> Unit): Cancelable {
        return ThreadChatSubscription(request, onComplete)
    }

    inner class ThreadChatSubscription(
        private val request: ThreadChatRequest,
        private val onComplete: () -> Unit
    ) : Cancelable, ChatScopeHolder.ChatInfoCallback {

        private val subscription: Disposable? = chatScopeHolder.subscribeInfo(request, this)

        init {
            chatSubscription = subscription
        }

        /**
         * Errors are only logged, and only when logging is enabled. onComplete is not called for
         * them.
         */
        override fun onError(error: Error) {
            val tag = LoggerTags.defaultTag()
            if (Logger.isEnabled()) {
                Logger.log(tag, error.toString())
            }
        }

        /**
         * The received info and component are not used. Reaching this point only signals
         * completion.
         */
        override fun onComponentReady(info: ChatInfo, chatComponent: ChatComponent) {
            onComplete.invoke()
        }

        /**
         * Clears the manager's single field only while it still holds this subscription.
         */
        override fun cancel() {
            if (chatSubscription === subscription) {
                chatSubscription = null
            }
        }
    }
}
