/*
 * Keeps a synchronized set of capability listeners and pushes state changes and events out to each
 * of them. Registering sends the current state to the new listener at once and returns a
 * Disposable that removes it, while an already present listener is rejected with an error.
 * Subclasses call notifyStateChanged and sendEvent to drive the listeners.
 */
package com.yandex.quark.contracts.internal.capability

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.capability.Capability
import com.yandex.quark.capability.CapabilityListener
import com.yandex.quark.capability.Data
import com.yandex.quark.capability.RegisterCapabilityListenerError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok

@InternalApi
abstract class BaseCapability : Capability {
    /**
     * all access to this field is synchronized
     */
    private val listeners = mutableSetOf<CapabilityListener>()

    @Synchronized
    private fun removeListener(listener: CapabilityListener) {
        listeners.remove(listener)
    }

    @Synchronized
    protected fun notifyStateChanged(newState: Data) {
        // The set is copied first, so a listener that disposes itself inside the callback cannot
        // change the set mid-iteration.
        listeners.toList().forEach { it.onStateChanged(newState) }
    }

    @Synchronized
    override fun registerListener(listener: CapabilityListener): Result<Disposable, RegisterCapabilityListenerError> {
        val isRegistered = listeners.add(listener)
        return if (isRegistered) {
            // The initial state is delivered while the lock is held, so no other notification can
            // reach this listener before it.
            listener.onStateChanged(currentState)
            ok(Disposable { removeListener(listener) })
        } else {
            // add returns false for an equal listener, so each listener is registered once.
            fail(RegisterCapabilityListenerError("Failed to register duplicate capability listener"))
        }
    }

    @Synchronized
    protected fun sendEvent(event: Data) {
        listeners.toList().forEach { it.onEvent(event) }
    }
}
