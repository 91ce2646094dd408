/*
 * Fans a lifecycle state out to registered observers and keeps the latest accepted state. moveTo
 * applies a state only when canMoveTo allows it, then notifies observers in insertion order. New
 * observers get the current state at once. After DESTROYED the set is cleared, and later observers
 * only receive DESTROYED without being stored.
 */
package com.yandex.quark.js.implementation.common

import com.yandex.quark.contracts.internal.observable.Observable
import com.yandex.quark.js.QuarkJsLifecycleObserver
import com.yandex.quark.js.QuarkJsState

internal class CompositeQuarkJsLifecycleObserver : QuarkJsLifecycleObserver, Observable<QuarkJsLifecycleObserver> {
    private val observers = LinkedHashSet<QuarkJsLifecycleObserver>()

    @Volatile
    private var currentState: QuarkJsState = QuarkJsState.NOT_CONNECTED

    @Synchronized
    override fun addObserver(observer: QuarkJsLifecycleObserver) {
        if (currentState == QuarkJsState.DESTROYED) {
            observer.onQuarkJsState(QuarkJsState.DESTROYED)
            return
        }

        // A duplicate add keeps one entry in the set but still receives the current state again.
        observers.add(observer)
        observer.onQuarkJsState(currentState) // Сразу указываем обозерверу текущий стейт на момент его добавления
    }

    @Synchronized
    override fun removeObserver(observer: QuarkJsLifecycleObserver) {
        observers.remove(observer)
    }


    private fun moveTo(newState: QuarkJsState) {
        if (!currentState.canMoveTo(newState)) return
        // Checked again under the lock so each transition is applied and dispatched once
        synchronized(this) {
            if (currentState.canMoveTo(newState)) {
                currentState = newState

                // Iterating over a copy lets an observer remove itself during its callback without
                // disturbing the loop. Callbacks run while the lock is held.
                observers.toList().forEach { observer ->
                    observer.onQuarkJsState(newState)
                }

                if (newState == QuarkJsState.DESTROYED) {
                    observers.clear()
                }
            } else {
                return
            }
        }
    }

    override fun onQuarkJsState(newState: QuarkJsState) {
        moveTo(newState)
    }

    @Synchronized
    override fun removeAll() {
        observers.clear()
    }

}
