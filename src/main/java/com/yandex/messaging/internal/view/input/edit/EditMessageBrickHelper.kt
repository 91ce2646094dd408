/*
 * Registers a Runnable on a Mesix as the click handler for its Countdown or Submit state, keyed by
 * that state's class.
 */
package com.yandex.messaging.internal.view.input.edit

import com.yandex.messaging.internal.view.input.mesix.Mesix

fun setCountdownClickListener(mesix: Mesix, runnable: Runnable) {
    mesix.clickListeners[Mesix.State.Countdown::class] = runnable::run
}

fun setSubmitClickListener(mesix: Mesix, runnable: Runnable) {
    mesix.clickListeners[Mesix.State.Submit::class] = runnable::run
}
