package com.yandex.messaging.internal.view.input.mesix

import android.content.Context
import android.widget.ImageButton
import kotlin.reflect.KClass

/**
 * The chat input's send button. A click (a long click) runs the listener set for the class of its
 * [state]: submitting the message, the countdown while the next send must wait, or the sending
 * settings panel's (SendingMessagesSettingsController: a long click opens it, a click then closes it).
 */
class Mesix(context: Context) : ImageButton(context) {

    sealed class State {
        object Submit : State()
        object Countdown : State()
        object Click : State()
        object LongClick : State()
    }

    val clickListeners: MutableMap<KClass<out State>, () -> Unit> = mutableMapOf()
    val longClickListeners: MutableMap<KClass<out State>, () -> Unit> = mutableMapOf()

    var state: State = State.Submit

    init {
        setOnClickListener { clickListeners[state::class]?.invoke() }
        setOnLongClickListener { longClickListeners[state::class]?.invoke() != null }
    }
}
