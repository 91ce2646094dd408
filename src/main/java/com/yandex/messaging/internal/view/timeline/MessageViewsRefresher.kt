/*
 * Sends view-count refresh requests for one chat, each launched as a coroutine on a main-thread
 * scope and returned as a Job. Every request first suspends until the chat component for
 * chatRequest is available, then calls that component's reduced message refresher. Forward
 * requests are dropped early unless the original chat id is a channel.
 */
package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.authorized.chat.refresher.ReducedMessageRefresher
import com.yandex.messaging.internal.entities.ChatNamespaces
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class MessageViewsRefresher(
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatScopeBridge
) {
    /**
     * MainScope pairs a SupervisorJob with the main dispatcher, so a failing request does not
     * cancel the other launched requests.
     */
    private val scope = MainScope()

    private suspend fun doRequestForwardViews(
        forwardOriginalChatId: String?,
        forwardTimestamp: Long,
        originalTimestamp: Long
    ) {
        // Forward views are only requested when the original chat id qualifies
        if (forwardOriginalChatId == null || !ChatNamespaces.isChannel(forwardOriginalChatId)) {
            return
        }
        getRefresher().requestForward(forwardOriginalChatId, forwardTimestamp, originalTimestamp)
    }

    /**
     * Suspends until the bridge provides the component, so requests made before the chat is ready
     * wait instead of failing.
     */
    private suspend fun getRefresher(): ReducedMessageRefresher {
        return chatScopeBridge.awaitChatComponent(chatRequest).reducedMessageRefresher
    }

    fun cancelRequests(): Job {
        // Passing NonCancellable as the context detaches this job from the scope's Job, so
        // cancelling the scope does not stop the clear.
        return scope.launch(NonCancellable) {
            getRefresher().clear()
        }
    }

    fun requestForwardViews(forwardOriginalChatId: String?, forwardTimestamp: Long, originalTimestamp: Long): Job {
        return scope.launch {
            doRequestForwardViews(forwardOriginalChatId, forwardTimestamp, originalTimestamp)
        }
    }

    fun requestMessageViews(timestamp: Long): Job {
        return scope.launch {
            getRefresher().requestMessage(timestamp)
        }
    }
}
