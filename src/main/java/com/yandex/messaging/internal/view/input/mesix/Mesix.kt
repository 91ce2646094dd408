package com.yandex.messaging.internal.view.input.mesix

import android.content.Context
import android.widget.ImageButton
import kotlin.reflect.KClass

/**
 * The chat input's send button. A click runs the listener set for the class of what the button
 * offers ([action]): submitting the message, or the countdown while the next send must wait.
 */
class Mesix(context: Context) : ImageButton(context) {

    sealed class Actions {
        object Submit : Actions()
        object Countdown : Actions()
    }

    val clickListeners: MutableMap<KClass<out Actions>, () -> Unit> = mutableMapOf()

    var action: Actions = Actions.Submit

    init {
        setOnClickListener { clickListeners[action::class]?.invoke() }
    }
}
