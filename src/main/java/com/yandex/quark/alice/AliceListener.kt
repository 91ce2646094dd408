package com.yandex.quark.alice

import com.yandex.quark.errors.QuarkError

/**
 * Allows client to listen for Alice events.
 */
@SuppressWarnings("LongParameterList")
interface AliceListener {
    /**
     * Called when Alice state changed.
     */
    fun onAliceStateChanged(state: AliceState)

    /**
     * Called when Alice error occurred.
     */
    fun onAliceError(error: QuarkError)

    /**
     * Called when Alice response was received.
     */
    fun onAliceResponse(response: AliceResponse)

    /**
     * Has an empty default body, so only this callback may be left unimplemented.
     */
    fun onAliceCapabilityStateChanged(state: AliceCapabilityState) {}
}
