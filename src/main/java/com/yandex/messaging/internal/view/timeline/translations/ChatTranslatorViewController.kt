/*
 * Wires chat translation into a chat screen's lifecycle once the chat is opened. onChatOpened
 * reports the opening, checks availability and the chat's translator config, then follows the
 * per-chat enabled flag. Each time it becomes true, setupTranslation applies the default language
 * once per controller, clears statuses on language changes, subscribes to translations for the
 * current language, and forwards pending statuses to the reporter and a status holder. Work runs
 * in the lifecycle's coroutine scope, and isDefaultLanguageSet is the only mutable state.
 */
package com.yandex.messaging.internal.view.timeline.translations

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.extension.flow.launchInAction
import com.yandex.messaging.internal.entities.MessageTranslation
import com.yandex.messaging.internal.translator.ChatTranslationSubscribeUseCase
import com.yandex.messaging.internal.translator.ChatTranslatorReporter
import com.yandex.messaging.internal.translator.GetChatTranslationUseCase
import com.yandex.messaging.internal.translator.GetTranslationStatusesUseCase
import com.yandex.messaging.internal.translator.IsTranslatorEnabledUseCase
import com.yandex.messaging.internal.translator.TranslationController
import com.yandex.messaging.internal.translator.TranslationLanguageUiController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.ChatViewConfig
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags

class ChatTranslatorViewController(
    private val lifecycle: Lifecycle,
    private val chatRequest: ChatRequest,
    private val translationUiLangController: TranslationLanguageUiController,
    private val getChatTranslationUseCase: GetChatTranslationUseCase,
    private val chatTranslationStatusHolder: TranslationStatusHolder,
    private val chatViewConfig: ChatViewConfig,
    private val chatTranslationSubscribeUseCase: ChatTranslationSubscribeUseCase,
    private val getTranslationStatusUseCase: GetTranslationStatusesUseCase,
    private val translationStatusHolder: TranslationStatusHolder,
    private val chatTranslatorReporter: ChatTranslatorReporter,
    private val isTranslatorEnabledUseCase: IsTranslatorEnabledUseCase,
    private val experimentConfig: ExperimentConfig,
) {

    private val lifecycleScope = lifecycle.coroutineScope

    /**
     * Kept across enable/disable cycles, so turning the translator off and on again does not
     * overwrite a language the user picked after the default was applied.
     */
    private var isDefaultLanguageSet = false

    private suspend fun setupTranslation(defaultLang: String) {
        // The scope reuses the calling coroutine's Job, so the three launched collectors are its
        // children and stop when collectLatest in onChatOpened cancels that block.
        val translationScope = CoroutineScope(currentCoroutineContext())
        // The default language is applied only on the first enabled emission and only while the
        // experiment flag is on.
        if (!isDefaultLanguageSet && ExperimentFlags.isDefaultTranslationEnabled(experimentConfig)) {
            translationUiLangController.setLanguage(chatRequest, defaultLang)
            isDefaultLanguageSet = true
        }
        // Reset chat translation statuses whenever the language changes
        translationUiLangController.observeLanguage(chatRequest)
            .distinctUntilChanged()
            .launchInAction(translationScope) {
                chatTranslationStatusHolder.clear()
            }
        translationScope.launch {
            // collectLatest cancels a still-running subscribe for the old language when a new one
            // arrives; null languages are skipped and start nothing.
            getChatTranslationUseCase.observeLanguage(chatRequest)
                .collectLatest { lang ->
                    lang ?: return@collectLatest
                    chatTranslationSubscribeUseCase.execute(
                        chatRequest = chatRequest,
                        language = lang,
                    )
                }
        }
        translationScope.launch {
            // Every status entry for this chat goes through TranslationStatusCollector.
            getTranslationStatusUseCase.observeStatuses(
                chatRequest = chatRequest,
            ).collect(TranslationStatusCollector())
        }
    }

    fun onChatOpened() {
        // Reported before any check, so the opening is counted even when the translator is
        // unavailable or unconfigured.
        chatTranslatorReporter.reportChatOpened()
        if (!isTranslatorEnabledUseCase.isAvailable()) return
        // A missing translator config or language code leaves translation fully inactive for this
        // chat.
        val translatorConfig = chatViewConfig.translatorConfig ?: return
        val defaultLang = translatorConfig.languageCode ?: return
        // Each new emission cancels the collectors started for the previous one; a true emission
        // starts a fresh set, a false one leaves none running.
        lifecycleScope.launch {
            isTranslatorEnabledUseCase.observeEnabled(chatRequest)
                .distinctUntilChanged()
                .collectLatest { isEnabled ->
                    if (isEnabled) {
                        setupTranslation(defaultLang)
                    }
                }
        }
    }

    /**
     * Inner so it can reach the outer reporter and translationStatusHolder.
     */
    private inner class TranslationStatusCollector : FlowCollector<TranslationController.Entry> {
        override suspend fun emit(value: TranslationController.Entry) {
            handleStatus(value)
        }

        private suspend fun handleStatus(entry: TranslationController.Entry) {
            val serverMessageId = entry.messageId
            // Only the PENDING status is acted on, matched by its raw value; entries with any
            // other status are ignored.
            when (entry.status) {
                MessageTranslation.Status.PENDING.value -> {
                    chatTranslatorReporter.reportTranslationPending(messageId = serverMessageId)
                    translationStatusHolder.setPending(messageId = serverMessageId)
                }
            }
        }
    }
}
