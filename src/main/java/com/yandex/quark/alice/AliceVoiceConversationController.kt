/*
 * Declares the voice conversation calls. Each call returns a Result whose failure is a QuarkError,
 * and a successful start hands back a Disposable.
 */
package com.yandex.quark.alice

import com.yandex.quark.dialog.DialogId
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

/** Starts, submits and stops a voice conversation with the assistant. */
interface AliceVoiceConversationController {
    /**
     * Every argument may be left null. The other overload takes all its options as one
     * VoiceRequestOptions object.
     */
    fun startVoiceConversation(
        dialogId: DialogId? = null,
        folderId: String? = null,
        eventSource: EventSource? = null,
    ): Result<Disposable, QuarkError>

    fun startVoiceConversation(voiceRequestOptions: VoiceRequestOptions): Result<Disposable, QuarkError>

    fun submitVoiceInput(): Result<Unit, QuarkError>

    fun stopVoiceConversation(): Result<Unit, QuarkError>
}
