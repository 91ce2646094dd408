/*
 * Keeps track of which message timestamps views are observing and asks the chat's translation
 * controller to update those that still lack a translation. Registering the first handle for a
 * timestamp sends an update signal, and so does every status change from the use case. Signals are
 * debounced by 100 ms, so a burst of registrations gives one update pass. Each result the
 * controller returns is passed to the reporter.
 */
package com.yandex.messaging.internal.view.timeline.translations

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.translator.ChatTranslatorReporter
import com.yandex.messaging.internal.translator.GetChatTranslationUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import unnamed.CancellableCall
import unnamed.CoroutineDispatchers
import unnamed.bindToContext

class MessageTranslationUpdater(
    private val lifecycle: Lifecycle,
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers,
    private val chatTranslationUseCase: GetChatTranslationUseCase,
    private val chatTranslatorReporter: ChatTranslatorReporter,
    private val chatTranslationStatusHolder: TranslationStatusHolder,
) {

    private val lifecycleScope = lifecycle.coroutineScope
    private val updateSignals = MutableSharedFlow<Unit>()

    /**
     * Keyed by message history id. Entries are never removed, only their handles, so update skips
     * entries with no handles.
     */
    private val pendingUpdates = mutableMapOf<Long, PendingUpdate>()

    init {
        lifecycleScope.launch {
            updateSignals
                .debounce(100)
                .collectLatest {
                    update()
                }
        }

        lifecycleScope.launch {
            chatTranslationUseCase.observeStatuses(chatRequest).collect {
                scheduleUpdate()
            }
        }
    }

    private fun scheduleUpdate() {
        // emit on a shared flow with no buffer suspends until collectors take the value, so it
        // runs in its own coroutine rather than blocking the caller.
        lifecycleScope.launch {
            updateSignals.emit(Unit)
        }
    }

    private suspend fun update() {
        // Only messages that are still observed and not yet translated
        val timestamps: Set<Long> = pendingUpdates.values
            .filterNot { it.hasNoHandles() }
            .filter { !chatTranslationStatusHolder.hasTranslation(it.timestamp) }
            .map { it.timestamp }
            .toSet()

        if (timestamps.isEmpty()) {
            return
        }

        chatScopeBridge.performSync(chatRequest) {
            it.translationController.updateTimestamps(timestamps)
        }.forEach(chatTranslatorReporter::reportUpdate)
    }

    fun observe(messageHistoryId: Long): CancellableCall {
        // Neither the map nor the handle lists are synchronized, so all access has to stay on the
        // main thread.
        dispatchers.assertMainThread()
        val pendingUpdate = pendingUpdates.getOrPut(messageHistoryId) { PendingUpdate(messageHistoryId) }
        val call: CancellableCall = object : CancellableCall {
            override fun cancel() {
                pendingUpdate.removeHandle(this)
            }
        }
        pendingUpdate.addHandle(call)
        call.bindToContext(lifecycleScope.coroutineContext)
        return call
    }

    private inner class PendingUpdate(val timestamp: Long) {
        private val handles = mutableListOf<CancellableCall>()
        fun addHandle(handle: CancellableCall) {
            // Only the first handle schedules an update. For example, two observers of id 5 send
            // one signal. Observing again after all handles are cancelled sends a new one.
            if (handles.isEmpty()) {
                scheduleUpdate()
            }
            handles.add(handle)
        }

        fun hasNoHandles(): Boolean = handles.isEmpty()

        fun removeHandle(handle: CancellableCall) {
            handles.remove(handle)
        }
    }
}
