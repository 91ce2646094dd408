/*
 * Turns dialog triggers into calls on an Alice instance, and listens to that same instance to
 * track its latest state. Invocation triggers start a voice conversation or speech input.
 * Interruption triggers stop or submit, or, in the adaptive case, stop only when the last reported
 * state was busy or speaking. The handler registers itself as a listener on construction, so stop
 * must be called to detach it.
 */
package com.yandex.quark.contracts.internal.alice.impl

import com.yandex.quark.alice.Alice
import com.yandex.quark.alice.AliceResponse
import com.yandex.quark.alice.AliceListener
import com.yandex.quark.alice.AliceState
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.dialog.DialogTrigger
import com.yandex.quark.contracts.internal.dialog.DialogTriggerHandler
import com.yandex.quark.errors.QuarkError

@InternalApi
class AliceDialogTriggerHandler(
    private val alice: Alice
) : DialogTriggerHandler, AliceListener {

    /**
     * Written by the listener callback and read during trigger handling, possibly on different
     * threads; Volatile makes each write visible to later reads. It starts as None, so an adaptive
     * interruption before any state change does nothing.
     */
    @Volatile
    private var currentAliceState: AliceState = AliceState.None

    init {
        alice.addListener(this)
    }

    override fun handleTrigger(trigger: DialogTrigger) {
        when (trigger) {
            is DialogTrigger.Invocation -> {
                handleInvocationTrigger(trigger)
            }
            is DialogTrigger.Interruption -> {
                handleInterruptionTrigger(trigger)
            }
        }
    }

    private fun handleInvocationTrigger(trigger: DialogTrigger.Invocation) {
        when (trigger) {
            is DialogTrigger.Invocation.Immediate -> {
                alice.startVoiceConversation(trigger.dialogId)
            }
            DialogTrigger.Invocation.SpeechInput -> {
                alice.startSpeechInput()
            }
        }
    }

    private fun handleInterruptionTrigger(trigger: DialogTrigger.Interruption) {
        when (trigger) {
            is DialogTrigger.Interruption.Forced -> {
                alice.stopVoiceConversation()
            }
            is DialogTrigger.Interruption.Adaptive -> {
                handleAdaptiveTrigger()
            }
            is DialogTrigger.Interruption.Submit -> {
                alice.submitVoiceInput()
            }
        }
    }

    private fun handleAdaptiveTrigger() {
        // The state is read once into a local, so the check and the decision use the same snapshot
        // even if a state change arrives meanwhile.
        val aliceState = currentAliceState

        when (aliceState) {
            is AliceState.Busy,
            is AliceState.Speaking -> {
                alice.stopVoiceConversation()
            }
            else -> {
            }
        }
    }

    override fun onAliceStateChanged(state: AliceState) {
        currentAliceState = state
    }

    override fun onAliceError(error: QuarkError) {
    }

    override fun onAliceResponse(response: AliceResponse) {
    }

    /**
     * Detaches the listener registered in init; no further state updates arrive after this.
     */
    fun stop() {
        alice.removeListener(this)
    }
}
