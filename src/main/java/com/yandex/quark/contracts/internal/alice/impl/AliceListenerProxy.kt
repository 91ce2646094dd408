/*
 * Wraps another AliceListener and forwards every callback to it unchanged, except Busy states. A
 * Busy state is passed on as a copy carrying the current value of the shared last known request
 * session voice mode. Equality and hash code depend only on the wrapped listener, so two proxies
 * around the same listener compare equal and hash alike.
 */
package com.yandex.quark.contracts.internal.alice.impl

import com.yandex.quark.alice.AliceCapabilityState
import com.yandex.quark.alice.AliceListener
import com.yandex.quark.alice.AliceResponse
import com.yandex.quark.alice.AliceState
import com.yandex.quark.alice.config.VoiceMode
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Const

@InternalApi
class AliceListenerProxy(
    private val original: AliceListener,
    private val lastKnownRequestSessionVoiceMode: Const<VoiceMode>
) : AliceListener {

    override fun onAliceStateChanged(state: AliceState) {
        when (state) {
            is AliceState.Busy -> {
                // The voice mode is read on each Busy event, not captured when the proxy is built.
                original.onAliceStateChanged(
                    state = state.copy(lastKnownRequestSessionVoiceMode.currentValue)
                )
            }
            else -> {
                original.onAliceStateChanged(state)
            }
        }
    }

    override fun onAliceError(error: QuarkError) {
        original.onAliceError(error)
    }

    override fun onAliceCapabilityStateChanged(state: AliceCapabilityState) {
        original.onAliceCapabilityStateChanged(state)
    }

    override fun onAliceResponse(response: AliceResponse) {
        original.onAliceResponse(response)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of a subclass never equals a plain proxy.
        if (AliceListenerProxy::class.java != other?.javaClass) return false
        other as AliceListenerProxy
        return original == other.original
    }

    override fun hashCode(): Int {
        return original.hashCode()
    }
}
