package com.yandex.quark.capability

import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.annotation.ExperimentalAPI

/**
 * Interface for exposing internal state and control API to the core functionality.
 */
@ExperimentalAPI
public interface Capability {

    /**
     * Unique identifier of this capability.
     *
     * Must be an arbitrary string
     *
     * example:
     * ```
     * "io.example.playback"
     * ```
     */
    public val id: CapabilityId

    /**
     * Abstraction of this capability origin.
     *
     * Should be a short string (e.g. "HomePod") or an arbitrary identifier.
     *
     * example:
     * ```
     * "HomePod"
     * ```
     */
    public val source: CapabilitySource

    /**
     * Receives directives for this capability. A capability that only publishes state and events
     * can use DirectiveHandler.dummy here. Registration through registerListener can fail with
     * RegisterCapabilityListenerError instead of returning a Disposable.
     */
    public val directiveHandler: DirectiveHandler

    /**
     * @return Current internal state of the capability.
     */
    public val currentState: Data

    /**
     * Register a observer for capability's events and state changes.
     *
     * @param listener that would be retained until the returned [Disposable] is disposed or until the underlying engine is deallocated.
     *
     * This method invocation would be ignored in case of [listener] had already registered earlier.
     *
     * @return [Disposable] object that will unregister the listener if deallocated.
     */
    public fun registerListener(listener: CapabilityListener): Result<Disposable, RegisterCapabilityListenerError>
}
