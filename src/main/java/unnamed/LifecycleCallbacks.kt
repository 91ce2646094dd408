/*
 * Lifecycle observer with enter, exit and release hooks that do nothing by default.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver

sealed class LifecycleCallbacks : DefaultLifecycleObserver {

    open fun onEnter() = Unit

    open fun onExit() = Unit

    open fun onRelease() = Unit
}
