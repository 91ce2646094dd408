/*
 * Acts as one QuarkJs for callers while collect swaps the real instance underneath. Commands go to
 * the current instance, or fail with IsNotReady when there is none. Events from that instance come
 * back through handle and fan out to the registered handlers. Its state changes are relayed to
 * this class's own lifecycle observers, and DESTROYED drops the instance.
 */
package com.yandex.quark.lite.js

import com.yandex.quark.js.QuarkJs
import com.yandex.quark.js.QuarkJsCollector
import com.yandex.quark.js.QuarkJsLifecycleObserver
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.js.command.Command
import com.yandex.quark.js.command.CommandExecutorError
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.EventHandler
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CopyOnWriteArraySet

class ExternalQuarkJsSwitcher(
    override val lifecycleScope: CoroutineScope
) :
    QuarkJs,
    QuarkJsCollector,
    QuarkJsLifecycleObserver,
    EventHandler
{

    // Volatile so executeCommand can read it without taking the lock that collect and
    // resetCurrentQuarkJs hold.
    @Volatile
    private var currentQuarkJs: QuarkJs? = null
    private var eventDisposable: Disposable? = null
    private var currentQuarkJsState: QuarkJsState = QuarkJsState.NOT_CONNECTED

    // The copy-on-write set lets handle and registerEventHandler run without the lock: iteration
    // works on a snapshot while handlers are added or removed.
    private val eventHandlers = CopyOnWriteArraySet<EventHandler>()
    private val lifecycleObservers = mutableSetOf<QuarkJsLifecycleObserver>()

    @Synchronized
    override fun addObserver(observer: QuarkJsLifecycleObserver) {
        lifecycleObservers.add(observer)
        // A new observer gets the current state at once, so it does not have to wait for the next
        // change.
        observer.onQuarkJsState(currentQuarkJsState)
    }

    @Synchronized
    override fun removeObserver(observer: QuarkJsLifecycleObserver) {
        lifecycleObservers.remove(observer)
    }

    @Synchronized
    private fun resetCurrentQuarkJs() {
        currentQuarkJs?.let {
            it.removeObserver(this)
        }
        currentQuarkJs = null
        eventDisposable?.dispose()
        eventDisposable = null
        setCurrentQuarkJsState(QuarkJsState.NOT_CONNECTED)
    }

    private fun setCurrentQuarkJsState(value: QuarkJsState) {
        currentQuarkJsState = value
        lifecycleObservers.forEach {
            it.onQuarkJsState(value)
        }
    }

    @Synchronized
    override fun collect(quarkJs: QuarkJs) {
        // Resetting first means observers see NOT_CONNECTED until the new instance reports a state
        // of its own.
        resetCurrentQuarkJs()
        currentQuarkJs = quarkJs
        eventDisposable = quarkJs.registerEventHandler(this)
        quarkJs.addObserver(this)
    }

    override fun <T> executeCommand(command: Command<T>): Result<Unit, CommandExecutorError> {
        val commandExecutor = currentQuarkJs ?: return fail(CommandExecutorError.IsNotReady)
        return commandExecutor.executeCommand(command)
    }

    override suspend fun <T> handle(event: Event<T>) {
        // Only handlers whose isApplicable accepts the event are called.
        eventHandlers.filter { it.isApplicable(event) }.forEach {
            it.handle(event)
        }
    }

    override fun <T> isApplicable(event: Event<T>): Boolean {
        return eventHandlers.any { it.isApplicable(event) }
    }

    @Synchronized
    override fun onQuarkJsState(newState: QuarkJsState) {
        when (newState) {
            QuarkJsState.NOT_CONNECTED -> setCurrentQuarkJsState(newState)
            QuarkJsState.DESTROYED -> resetCurrentQuarkJs()
            QuarkJsState.CONNECTING -> setCurrentQuarkJsState(newState)
            QuarkJsState.CONNECTED -> setCurrentQuarkJsState(newState)
        }
    }

    override fun registerEventHandler(eventHandler: EventHandler): Disposable {
        eventHandlers.add(eventHandler)
        return Disposable {
            eventHandlers.remove(eventHandler)
        }
    }

    @Synchronized
    override fun removeAll() {
        lifecycleObservers.clear()
    }

}
