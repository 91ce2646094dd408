/*
 * Exposes a chat's rate limit as a Flow of Long values, run on the use-case dispatcher.
 * flatMapLatest switches to each chat component the scope bridge emits, so a new component cancels
 * the previous component's subscription. callbackFlow bridges the listener-based source into the
 * flow.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import unnamed.CoroutineDispatchers

class GetRateLimitUseCase(
        private val chatScopeBridge: ChatScopeBridge,
        dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatRequest, Long>(dispatchers.useCaseDispatcher()) {

    override fun createFlow(params: ChatRequest): Flow<Long> {
        return chatScopeBridge
                .chatComponentFlow(params)
                .flatMapLatest { component ->
                    component.rateLimitSource.rateLimitFlow()
                }
    }

    private fun RateLimitSource.rateLimitFlow(): Flow<Long> {
        return callbackFlow {
            // The safe call on close lets subscribe return null without failing the teardown.
            val subscription = this@rateLimitFlow.subscribe(RateLimitCallback(this))
            // The source subscription is released once the collector goes away.
            awaitClose { subscription?.close() }
        }
    }

    private class RateLimitCallback(
            private val producerScope: ProducerScope<Long>
    ) : RateLimitSource.RateLimitListener {
        override fun onRateLimitChanged(rateLimit: Long) {
            // trySend never suspends the source's callback. If the channel buffer is full, the
            // value is dropped instead.
            producerScope.trySend(rateLimit)
        }
    }
}
