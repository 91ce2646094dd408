/*
 * Entry point for events from the page. handleEvent runs on the web view's JavaScript bridge
 * thread, checks the state kept by onQuarkJsState, parses the event, applies the capability state
 * patch and launches one coroutine per applicable handler. Handlers come and go through
 * registerEventHandler and the Disposable it returns.
 */
package com.yandex.quark.js.implementation.webView.internal

import android.webkit.JavascriptInterface
import com.yandex.quark.js.QuarkJsLifecycleObserver
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.EventHandler
import com.yandex.quark.js.event.EventHandlerRegistry
import com.yandex.quark.js.implementation.common.CapabilityStatePatch
import com.yandex.quark.logger.Logger
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The object the page calls (as `__quarkEventHandler.handleEvent(type, payload)`) to send its
 * events to the native side. Each event is parsed, patched and handed to every registered handler
 * that takes it. Events that come while the page is not connected are dropped.
 */
internal class EventHandlerBridge(
    private val logger: Logger,
    private val coroutineScope: CoroutineScope,
    private val capabilityStatePatch: CapabilityStatePatch,
) : EventHandlerRegistry, QuarkJsLifecycleObserver {

    /**
     * A copy-on-write set lets the bridge thread iterate while handlers are added or removed
     * elsewhere. Registering the same handler twice keeps one entry, and one disposal removes it.
     */
    private val handlers = CopyOnWriteArraySet<EventHandler>()

    /**
     * Volatile so the bridge thread sees the state written by onQuarkJsState.
     */
    @Volatile
    private var state: QuarkJsState = QuarkJsState.NOT_CONNECTED

    override fun registerEventHandler(eventHandler: EventHandler): Disposable {
        handlers.add(eventHandler)
        return Disposable { handlers.remove(eventHandler) }
    }

    override fun onQuarkJsState(newState: QuarkJsState) {
        state = newState
    }

    @JavascriptInterface
    fun handleEvent(type: String, payload: String) {
        if (state != QuarkJsState.CONNECTED) {
            logger.warn(TAG, "Event $type dropped: quark js is $state")
            return
        }
        val event = when (val created = Event.create(type, payload)) {
            is Result.Success -> created.obj
            is Result.Failure -> {
                logger.error(TAG, "Failed to create event $type: ${created.error.message}")
                return
            }
        }
        // A patch failure drops the event for all handlers, not just some.
        val patched = when (val result = capabilityStatePatch.applyTo(event)) {
            is Result.Success -> result.obj
            is Result.Failure -> {
                logger.error(TAG, "Failed to patch event $type: ${result.error.message}")
                return
            }
        }
        // Each applicable handler gets its own coroutine, so handlers run independently and in no
        // fixed order of completion; handleEvent returns before any of them finishes.
        handlers.filter { it.isApplicable(patched) }.forEach { handler ->
            coroutineScope.launch { handler.handle(patched) }
        }
    }

    private companion object {
        const val TAG = "EventHandlerBridge"
    }
}
