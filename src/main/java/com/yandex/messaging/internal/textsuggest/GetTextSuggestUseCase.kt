/*
 * Streams text-suggest results for the chat fixed at construction, narrowed to one query when
 * param is not null. The chat component flow is collected on the background dispatcher. Each new
 * component replaces the subscription to the previous component's suggest controller.
 */
package com.yandex.messaging.internal.textsuggest

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers
import unnamed.FlowLoader
import unnamed.TextSuggestResult

class GetTextSuggestUseCase(
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers
) : FlowLoader<String?, TextSuggestResult?> {

    override fun load(param: String?): Flow<TextSuggestResult?> {
        return chatScopeBridge.chatComponentFlow(chatRequest)
            .flowOn(dispatchers.background())
            .flatMapLatest { chatComponent ->
                chatComponent.textSuggestController().suggestResults()
                    .filter { it: TextSuggestResult ->
                        param == null || it.queryId == param
                    }
                    // Results without suggestions are reported as null.
                    .map { if (it.suggestions.isEmpty()) null else it }
            }
    }
}
