/*
 * Wraps a capability described by the web side: it holds the latest state and pushes every state
 * change to its registered listeners. Incoming directives go through its own directive handler to
 * the callback it was built with.
 */
package com.yandex.quark.js.implementation.facade.capability.web

import com.yandex.quark.capability.Capability
import com.yandex.quark.capability.CapabilityId
import com.yandex.quark.capability.CapabilityListener
import com.yandex.quark.capability.CapabilitySource
import com.yandex.quark.capability.Data
import com.yandex.quark.capability.Directive
import com.yandex.quark.capability.DirectiveHandler
import com.yandex.quark.capability.DirectiveHandlerName
import com.yandex.quark.capability.RegisterCapabilityListenerError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok

internal class WebCapability(
    webCapabilityInfo: WebCapabilityInfo,
    onDirective: (Directive) -> Unit,
) : Capability {

    private val listeners: MutableSet<CapabilityListener> = mutableSetOf()

    override val id: CapabilityId = webCapabilityInfo.id

    /**
     * Reads, writes and listener registration all lock on this instance, and listeners are
     * notified inside that lock. The broadcast iterates a snapshot copy, so a listener that
     * disposes itself during the callback does not modify the set being iterated.
     */
    override var currentState: Data = webCapabilityInfo.currentState
        @Synchronized get
        @Synchronized set(value) {
            field = value
            listeners.toList().forEach { it.onStateChanged(value) }
        }

    /**
     * The handler name is derived from the id's string form.
     */
    override val directiveHandler: DirectiveHandler = WebCapabilityDirectiveHandler(
        name = DirectiveHandlerName("WebDirectiveHandler_$id"),
        supportedDirectives = webCapabilityInfo.supportedDirectives,
        onDirective = onDirective
    )

    /**
     * WebCapabilityFilter checks this Web source tag to drop registration events for these
     * capabilities.
     */
    override val source: CapabilitySource = CapabilitySource(SOURCE)

    @Synchronized
    override fun registerListener(listener: CapabilityListener):
        Result<Disposable, RegisterCapabilityListenerError> =
        if (listeners.add(listener)) {
            // A new listener immediately receives the current state
            listener.onStateChanged(currentState)
            // Disposing removes the listener under the same lock, and calling it again does
            // nothing because the listener is already gone.
            ok(Disposable { synchronized(this@WebCapability) { listeners.remove(listener) } })
        } else {
            // Set equality decides duplicates, so registering the same listener twice fails and
            // gives no second state callback.
            fail(RegisterCapabilityListenerError("Failed to register duplicate capability listener"))
        }

    companion object {
        const val SOURCE = "Web"
    }
}
