/*
 * Turns the chat info stream for a request into a stream of its mute state, running on the io
 * dispatcher. Entries that getOrNull turns into null are dropped.
 */
package com.yandex.messaging.internal.chat.domain

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.ChatScopeHolder
import com.yandex.quark.utils.getOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import unnamed.ChatMuteState
import unnamed.CoroutineDispatchers

class GetChatMuteStateUseCase(
    private val chatScopeHolder: ChatScopeHolder,
    private val dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatRequest, ChatMuteState>(dispatchers.io()) {

    override fun createFlow(chatRequest: ChatRequest): Flow<ChatMuteState> {
        // A failed lookup therefore emits nothing rather than a default unmuted state, and
        // distinctUntilChanged passes a value on only when it differs from the previous one by
        // equals.
        return chatScopeHolder.chatInfoFlow(chatRequest)
            .mapNotNull { it.getOrNull() }
            .map { ChatMuteState(it.isMuted) }
            .distinctUntilChanged()
    }
}
