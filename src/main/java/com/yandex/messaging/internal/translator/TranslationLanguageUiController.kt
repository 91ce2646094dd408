/*
 * Keeps one pair of shared flows per chat request so the chosen translation language can be
 * observed in memory. On first access a coroutine in the lifecycle scope reads the stored language
 * once, substitutes the configured default when nothing is stored and default translation is
 * enabled, and then forwards whatever is written to the write flow. setLanguage and clearLanguage
 * persist through their use cases and then push the new value into the write flow, while
 * observeLanguage and getLanguage read from the read flow.
 */
package com.yandex.messaging.internal.translator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.yandex.messaging.ChatRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ChatViewConfig
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.ThreadAsserts

class TranslationLanguageUiController(
    private val lifecycle: Lifecycle,
    private val getChatTranslationUseCase: GetChatTranslationUseCase,
    private val experimentConfig: ExperimentConfig,
    private val chatViewConfig: ChatViewConfig,
    private val clearChatTranslationUseCase: ClearChatTranslationUseCase,
    private val changeChatTranslationUseCase: ChangeChatTranslationUseCase,
) {
    /**
     * Entries are created lazily on the UI thread and are not removed by this class, so each
     * request keeps its flows for the controller's lifetime.
     */
    private val flowsByRequest: MutableMap<ChatRequest, ChatTranslationFlows> = LinkedHashMap()

    private fun createFlows(chatRequest: ChatRequest): ChatTranslationFlows {
        // Replay keeps the latest write, so a value written while the initial lookup is still
        // suspended is delivered once emitAll starts collecting.
        val writeFlow: MutableSharedFlow<String?> = MutableSharedFlow(replay = 1)
        // Replay lets late observers, and first() in getLanguage, receive the current language at
        // once.
        val readFlow: MutableSharedFlow<String?> = MutableSharedFlow(replay = 1)
        lifecycle.coroutineScope.launch {
            readFlow.emit(withContext(lifecycle.coroutineScope.coroutineContext) {
                // Only the first stored value is taken; later changes reach readers only through
                // writes made by this controller.
                val language = getChatTranslationUseCase.observeLanguage(chatRequest).first()
                val defaultLanguage = chatViewConfig.translatorConfig?.languageCode
                // Example: nothing stored, config code "en" and the flag on gives "en"; with the
                // flag off it gives null.
                if (language == null && defaultLanguage != null &&
                    ExperimentFlags.isDefaultTranslationEnabled(experimentConfig)) defaultLanguage else language
            })
            // Every language written afterwards is passed on to the readers.
            readFlow.emitAll(writeFlow)
        }
        return ChatTranslationFlows(writeFlow, readFlow)
    }

    private fun getOrCreateFlows(request: ChatRequest): ChatTranslationFlows {
        ThreadAsserts.assertOnUiThread()
        return flowsByRequest.getOrPut(request) { createFlows(request) }
    }

    fun clearLanguage(chatRequest: ChatRequest) {
        if (!ExperimentFlags.isChatTranslationEnabled(experimentConfig)) return

        // With default translation on, the stored value is left in place and only the in-memory
        // language becomes null.
        if (!ExperimentFlags.isDefaultTranslationEnabled(experimentConfig)) {
            clearChatTranslationUseCase.execute(chatRequest)
        }
        getOrCreateFlows(chatRequest).write.tryEmit(null)
    }

    fun observeLanguage(chatRequest: ChatRequest): Flow<String?> {
        // Repeated equal values, such as setting the same language twice, reach observers once.
        return getOrCreateFlows(chatRequest).read.distinctUntilChanged()
    }

    suspend fun getLanguage(chatRequest: ChatRequest): String? {
        // Returns before any flows are created; observeLanguage itself has no such check.
        if (!ExperimentFlags.isChatTranslationEnabled(experimentConfig)) return null

        // Suspends until the initial lookup has emitted.
        return observeLanguage(chatRequest).first()
    }

    fun setLanguage(chatRequest: ChatRequest, lang: String) {
        if (!ExperimentFlags.isChatTranslationEnabled(experimentConfig)) return

        changeChatTranslationUseCase.execute(chatRequest, lang)
        getOrCreateFlows(chatRequest).write.tryEmit(lang)
    }

    class ChatTranslationFlows(
        val write: MutableSharedFlow<String?>,
        val read: Flow<String?>,
    )
}
