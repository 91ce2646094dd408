/*
 * Wraps an AliceListener and forwards each of the four callbacks it overrides to that listener
 * inside androidThreadRunner.runOnUiThread. Equality and hashing depend only on the wrapped
 * listener, so two wrappers around equal listeners compare equal and hash alike.
 */
package com.yandex.quark.contracts.internal.alice

import com.yandex.quark.alice.AliceCapabilityState
import com.yandex.quark.alice.AliceListener
import com.yandex.quark.alice.AliceResponse
import com.yandex.quark.alice.AliceState
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.concurrent.AndroidThreadRunner
import com.yandex.quark.utils.concurrent.DefaultAndroidThreadRunner

class MainThreadAliceListener(
    private val original: AliceListener,
    private val androidThreadRunner: AndroidThreadRunner = DefaultAndroidThreadRunner()
) : AliceListener {

    override fun onAliceCapabilityStateChanged(state: AliceCapabilityState) {
        androidThreadRunner.runOnUiThread {
            original.onAliceCapabilityStateChanged(state)
        }
    }

    override fun onAliceError(error: QuarkError) {
        androidThreadRunner.runOnUiThread {
            original.onAliceError(error)
        }
    }

    override fun onAliceResponse(response: AliceResponse) {
        androidThreadRunner.runOnUiThread {
            original.onAliceResponse(response)
        }
    }

    override fun onAliceStateChanged(state: AliceState) {
        androidThreadRunner.runOnUiThread {
            original.onAliceStateChanged(state)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Compares exact classes instead of using is, so a subclass instance never equals a plain
        // wrapper and equals stays symmetric.
        if (other?.javaClass != MainThreadAliceListener::class.java) return false

        other as MainThreadAliceListener

        return original == other.original
    }

    override fun hashCode(): Int {
        // Agrees with equals, which compares only original.
        return original.hashCode()
    }

}
