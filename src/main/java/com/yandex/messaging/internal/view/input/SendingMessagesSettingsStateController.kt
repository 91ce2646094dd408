/*
 * Keeps the composer's sending options, silent and starred, in one state flow that the setters
 * change, plus a separate flag saying whether a message may be marked important. onAttach starts
 * collecting the use case's flow on the main scope and maps each value into that flag. onDetach
 * cancels what onAttach launched. Each onAttach launches a new collector, so it should be paired
 * with onDetach.
 */
package com.yandex.messaging.internal.view.input

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.chat.info.settings.domain.GetCanMarkAsImportantUseCase
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import unnamed.ChatViewConfig
import unnamed.CoroutineDispatchers
import unnamed.SettingsState

class SendingMessagesSettingsStateController(
    private val chatRequest: ChatRequest,
    private val getCanMarkAsImportantUseCase: GetCanMarkAsImportantUseCase,
    private val chatViewConfig: ChatViewConfig,
    dispatchers: CoroutineDispatchers
) {
    private val scope = dispatchers.mainScope()

    private val mutableState = MutableStateFlow(SettingsState())
    val state = mutableState.asStateFlow()

    private val mutableCanMarkAsImportant = MutableStateFlow(false)
    val canMarkAsImportant = mutableCanMarkAsImportant.asStateFlow()

    fun onAttach() {
        // Stays false until the first emission, then true only when the use case emits true and
        // chatViewConfig.isStarredEnabled() holds.
        getCanMarkAsImportantUseCase.execute(chatRequest)
            .onEach { canMarkAsImportant ->
                mutableCanMarkAsImportant.value = canMarkAsImportant && chatViewConfig.isStarredEnabled()
            }
            .launchIn(scope)
    }

    fun onDetach() {
        // Cancels only the children, so the collector stops but the scope stays usable for a later
        // onAttach.
        scope.coroutineContext.cancelChildren()
    }

    fun setSilent(silent: Boolean) {
        // update is an atomic read-modify-write that keeps the other field, and setting an
        // unchanged value emits nothing because a StateFlow skips equal values.
        mutableState.update { it.copy(silent = silent) }
    }

    fun setStarred(starred: Boolean) {
        mutableState.update { it.copy(starred = starred) }
    }
}
