package com.yandex.quark.capability

/**
 * Interface for listen capability's events and state changes.
 */
public interface CapabilityListener {

    /**
     * Called when the state changed to [newState].
     */
    public fun onStateChanged(newState: Data)

    /**
     * Called when [event] received.
     */
    public fun onEvent(event: Data)
}
