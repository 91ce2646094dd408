package unnamed

import androidx.compose.runtime.DerivedState

/**
 * Notified when a derived state starts being observed and when it is removed.
 */
interface DerivedStateObserver {
    fun onDerivedStateObserved(derivedState: DerivedState<*>)

    fun onDerivedStateRemoved(derivedState: DerivedState<*>)
}
