/*
 * Produces a flow of text-suggest settings for one chat, or a single null when the experiment is
 * off. Each chat-info emission is mapped to a config carrying the backend's min and max. It maps
 * to null when neither the chat's event flags nor the inline-suggest experiment allow suggestions.
 */
package com.yandex.messaging.internal.textsuggest

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import unnamed.ChatEventsFlags
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.FlowLoader
import unnamed.TextSuggestConfig

class GetTextSuggestConfigUseCase(
    private val experimentConfig: ExperimentConfig,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val backendConfigBridge: BackendConfigBridge
) : FlowLoader<ChatRequest, TextSuggestConfig?> {

    override fun load(param: ChatRequest): Flow<TextSuggestConfig?> {
        // The experiment is checked once per load call, not again for each emission.
        if (!ExperimentFlags.isTextSuggestEnabled(experimentConfig)) return flowOf(null)

        return getChatInfoUseCase.execute(param).map { chatInfo ->
            val backendConfig = backendConfigBridge.currentConfig().textSuggest

            val flags = ChatEventsFlags.fromMask(chatInfo.eventsMask)
            if (flags.isInlineSuggest2Enabled || ExperimentFlags.isInlineSuggestAvailable(experimentConfig)) {
                TextSuggestConfig(backendConfig.min, backendConfig.max)
            } else {
                null
            }
        }
    }
}
