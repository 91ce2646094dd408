/*
 * Models what starts or interrupts a dialog as sealed types, so a when over them can be
 * exhaustive.
 */
package com.yandex.quark.contracts.internal.dialog

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.dialog.DialogId

@InternalApi
sealed interface DialogTrigger {
    sealed interface Invocation : DialogTrigger {
        /**
         * The only trigger that carries data; its dialog id may be left out.
         */
        data class Immediate(val dialogId: DialogId? = null) : Invocation
        object SpeechInput : Invocation
    }

    sealed interface Interruption : DialogTrigger {
        object Adaptive : Interruption
        object Submit : Interruption
        object Forced : Interruption
    }
}
