/*
 * Test double for the voice-conversation controller that counts start, submit and stop calls and
 * keeps the last dialog id passed to start, while each call returns success. The options overload
 * forwards its dialog id, unwrapped folder id and event source to the three-argument overload, so
 * both entry points share one counter. A subclass that overrides the three-argument method
 * therefore also intercepts the options path. Base is a plain concrete instance.
 */
package com.yandex.quark.fakes

import com.yandex.quark.alice.AliceVoiceConversationController
import com.yandex.quark.alice.EventSource
import com.yandex.quark.alice.VoiceRequestOptions
import com.yandex.quark.dialog.DialogId
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

abstract class FakeAliceVoiceConversationController : AliceVoiceConversationController {

    var startVoiceConversationCalls = 0
    var stopVoiceConversationCalls = 0
    var submitVoiceInputCalls = 0

    /**
     * Replaced on each start call, null included; earlier ids are not kept.
     */
    var lastDialogId: DialogId? = null

    override fun startVoiceConversation(
        dialogId: DialogId?,
        folderId: String?,
        eventSource: EventSource?,
    ): Result<Disposable, QuarkError> {
        startVoiceConversationCalls++
        lastDialogId = dialogId
        // The Disposable does nothing, so disposing it leaves the counters unchanged.
        return Result.Success(Disposable {})
    }

    override fun startVoiceConversation(voiceRequestOptions: VoiceRequestOptions): Result<Disposable, QuarkError> {
        return startVoiceConversation(
            dialogId = voiceRequestOptions.dialogId,
            folderId = voiceRequestOptions.folderId?.value,
            eventSource = voiceRequestOptions.eventSource,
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

    class Base : FakeAliceVoiceConversationController()
}
