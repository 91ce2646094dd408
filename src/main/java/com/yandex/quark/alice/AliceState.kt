/*
 * Lists the assistant's states as a closed set. Each state prints as its simple class name, and
 * Busy prints as "Busy" whatever its voice mode.
 */
package com.yandex.quark.alice

import com.yandex.quark.alice.config.VoiceMode

/** What the assistant is doing now. */
sealed class AliceState {
    object None : AliceState()
    object Idle : AliceState()
    data class Busy(val voiceMode: VoiceMode = VoiceMode.Unspecified) : AliceState() {
        override fun toString(): String = "Busy"
    }
    object Listening : AliceState()
    object Speaking : AliceState()
    object Shazam : AliceState()

    override fun toString(): String = javaClass.simpleName
}
