/*
 * Lazily creates a coroutine scope tied to a LifecycleOwner and cancels it when the lifecycle is
 * destroyed. The first call made at CREATED or later builds a supervisor scope on the main
 * dispatcher, stores it and registers an observer. Later calls return the stored scope until
 * destruction clears it. Calls made before CREATED or after destruction throw.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class LifecycleScopeHolder(private val lifecycleOwner: LifecycleOwner) {

    private var scope: CoroutineScope? = null

    fun getOrCreateScope(): CoroutineScope = this.scope
        ?: if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            val lifecycleScope = LifecycleScopeImpl()
            this.scope = lifecycleScope

            lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // On any event seen in the DESTROYED state, the observer removes itself,
                    // cancels the scope and nulls it, so the cancelled scope is never handed out
                    // again.
                    if (lifecycleOwner.lifecycle.currentState <= Lifecycle.State.DESTROYED) {
                        lifecycleOwner.lifecycle.removeObserver(this)
                        scope?.cancel()
                        scope = null
                    }
                }
            })

            lifecycleScope
        } else {
            error("Trying to access brickScope in detached state")
        }

    private class LifecycleScopeImpl : CoroutineScope {
        /**
         * SupervisorJob keeps one failing child from cancelling its siblings. Main.immediate runs
         * work at once when the caller is already on the main thread.
         */
        override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate
    }
}
