/*
 * A callback interface that receives a Compose State when it is observed and again when it is
 * removed.
 */
package unnamed

import androidx.compose.runtime.State

interface DerivedStateObserver {
    fun onDerivedStateObserved(derivedState: State<*>)

    fun onDerivedStateRemoved(derivedState: State<*>)
}
