/*
 * Stands in for Alice in tests: every method returns Result.Success at once, and nothing reaches a
 * real assistant. Text requests and voice-conversation calls are recorded in public fields that a
 * test reads back after running the code under test. The options-based startVoiceConversation
 * forwards to the three-argument overload, so both paths update the same counter and dialog id.
 * Listener, action, dialog, config and model calls are accepted and dropped. Base is a concrete
 * subclass with no changes, and a test can subclass FakeAlice to override single methods.
 */
package com.yandex.quark.fakes

import com.yandex.quark.alice.Alice
import com.yandex.quark.alice.AliceListener
import com.yandex.quark.alice.AliceModelType
import com.yandex.quark.alice.AliceReadyListener
import com.yandex.quark.alice.AliceRequestListener
import com.yandex.quark.alice.EventSource
import com.yandex.quark.alice.TextRequestConfig
import com.yandex.quark.alice.VoiceRequestOptions
import com.yandex.quark.alice.actions.Action
import com.yandex.quark.alice.config.AliceDynamicConfig
import com.yandex.quark.dialog.DialogId
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

abstract class FakeAlice : Alice {

    /**
     * Overwritten on every startVoiceConversation call, null included, so it holds only the most
     * recent dialog id and no history.
     */
    var lastStartVoiceConversationDialogId: DialogId? = null
    /**
     * Counters start at zero and are never reset, so a test that reuses one instance sees totals
     * across all its calls.
     */
    var startVoiceConversationCalls = 0
    var stopVoiceConversationCalls = 0
    var submitVoiceInputCalls = 0

    /**
     * Holds only the request text, in call order and with duplicates kept; config, dialog id and
     * folder id are discarded.
     */
    val sentRequests = mutableListOf<String>()

    override fun sendTextRequest(
        text: String,
        config: TextRequestConfig,
        dialogId: DialogId?,
        folderId: String?
    ): Result<Unit, QuarkError> {
        sentRequests.add(text)
        return Result.Success(Unit)
    }

    /**
     * The returned Disposable has an empty body, so disposing it leaves the counter and the
     * recorded dialog id as they are.
     */
    override fun startVoiceConversation(
        dialogId: DialogId?,
        folderId: String?,
        eventSource: EventSource?
    ): Result<Disposable, QuarkError> {
        lastStartVoiceConversationDialogId = dialogId
        startVoiceConversationCalls++
        return Result.Success(Disposable {})
    }

    override fun startVoiceConversation(
        voiceRequestOptions: VoiceRequestOptions
    ): Result<Disposable, QuarkError> {
        // Unwraps folderId to its value, or null when absent, and dispatches virtually, so a
        // subclass that overrides the three-argument method also receives these calls.
        return startVoiceConversation(
            voiceRequestOptions.dialogId, voiceRequestOptions.folderId?.value, voiceRequestOptions.eventSource
        )
    }

    override fun submitVoiceInput(): Result<Unit, QuarkError> {
        submitVoiceInputCalls++
        return Result.Success(Unit)
    }

    override fun stopVoiceConversation(): Result<Unit, QuarkError> {
        stopVoiceConversationCalls++
        return Result.Success(Unit)
    }

    override fun startSpeechInput(): Result<Disposable, QuarkError> {
        return Result.Success(Disposable {})
    }

    override fun addReadyListener(listener: AliceReadyListener): Result<Unit, QuarkError> {
        return Result.Success(Unit)
    }

    override fun removeReadyListener(listener: AliceReadyListener): Result<Unit, QuarkError> {
        return Result.Success(Unit)
    }

    override fun addListener(listener: AliceListener): Result<Unit, QuarkError> {
        return Result.Success(Unit)
    }

    override fun removeListener(listener: AliceListener): Result<Unit, QuarkError> {
        return Result.Success(Unit)
    }

    override fun executeAction(action: Action): Result<Unit, QuarkError> {
        return Result.Success(Unit)
    }

    override fun addRequestListener(listener: AliceRequestListener): Result<Unit, QuarkError> {
        return Result.Success(Unit)
    }

    override fun removeRequestListener(listener: AliceRequestListener): Result<Unit, QuarkError> {
        return Result.Success(Unit)
    }

    override fun setDialogId(dialogId: DialogId): Result<Unit, QuarkError> {
        return Result.Success(Unit)
    }

    override fun applyConfig(config: AliceDynamicConfig): Result<Unit, QuarkError> {
        return Result.Success(Unit)
    }

    override fun setModel(
        aliceModel: AliceModelType, extraParams: Map<String, String>
    ): Result<Unit, QuarkError> {
        return Result.Success(Unit)
    }

    class Base : FakeAlice()
}
