/*
 * Maps a chat search query to mention suggestions from that chat's component, recomputed for each
 * component the bridge emits and delivered through the base use case on the main dispatcher.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.ChatComponent
import unnamed.ChatSearchQuery
import unnamed.CoroutineDispatchers

class GetMentionSuggestUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<ChatSearchQuery, List<String>>(dispatchers.main()) {

    override fun createFlow(params: ChatSearchQuery): Flow<List<String>> {
        return chatScopeBridge.chatComponentFlow(params.chatRequest)
            .map { chatComponent: ChatComponent ->
                chatComponent.mentionSuggester().suggest(params.query).orEmpty()
            }
    }
}
