/*
 * Acts as a coroutine scope bound to a fragment, using the context of a scope made by the factory.
 * It also collects suspend callbacks that run when the fragment's lifecycle is destroyed.
 * Callbacks run on the main dispatcher in the factory's global scope, not in this scope.
 */
package com.yandex.messaging.navigation

import androidx.fragment.app.Fragment
import kotlinx.coroutines.launch
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import unnamed.CallbackList
import unnamed.CoroutineDispatchers
import unnamed.CoroutineScopeFactory

open class MessengerFragmentScope(
    private val fragment: Fragment,
    private val scopes: CoroutineScopeFactory,
    private val dispatchers: CoroutineDispatchers,
) : CoroutineScope {
    private val observers = CallbackList<suspend () -> Unit>()

    private val scope: CoroutineScope = scopes.createScope(fragment)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    init {
        fragment.lifecycle.addObserver(DestroyObserver())
    }

    /**
     * Registering after destruction still runs the observer once, launched immediately, instead of
     * queuing it where it would never fire.
     */
    open fun whenDestroyed(observer: suspend () -> Unit) {
        if (fragment.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            // The fragment is gone already, so the observer runs right away.
            scopes.globalScope().launch(dispatchers.main()) { observer() }
        } else {
            observers.add(observer)
        }
    }

    private inner class DestroyObserver : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            scopes.globalScope().launch(
                dispatchers.main()
            ) {
                // Observers run one after another, each finishing before the next starts, and the
                // list is then cleared so none runs twice.
                for (observer in observers) {
                    observer()
                }
                observers.clear()
            }
        }
    }
}
