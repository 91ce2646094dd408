// Stand-in for androidx.lifecycle's lifecycleScope and Lifecycle.coroutineScope (lifecycle-runtime-ktx): a main-thread coroutine scope
// per LifecycleOwner, cancelled when its lifecycle reaches DESTROYED; launchWhenCreated starts its block
// once the lifecycle is at least CREATED.
package androidx.lifecycle

import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

private val scopes = WeakHashMap<LifecycleOwner, LifecycleCoroutineScope>()

abstract class LifecycleCoroutineScope : CoroutineScope {
    abstract val lifecycle: Lifecycle

    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job = launch {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            suspendCancellableCoroutine { continuation ->
                val observer = object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (source.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            source.lifecycle.removeObserver(this)
                            continuation.resume(Unit)
                        }
                    }
                }
                lifecycle.addObserver(observer)
                continuation.invokeOnCancellation { lifecycle.removeObserver(observer) }
            }
        }
        block()
    }
}

private class LifecycleCoroutineScopeImpl(
    override val lifecycle: Lifecycle,
    override val coroutineContext: CoroutineContext
) : LifecycleCoroutineScope()

val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = synchronized(scopes) {
        scopes.getOrPut(this) {
            val scope = LifecycleCoroutineScopeImpl(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        scope.cancel()
                    }
                }
            })
            scope
        }
    }

private val lifecycleScopes = WeakHashMap<Lifecycle, LifecycleCoroutineScope>()

// The same for a Lifecycle itself (Lifecycle.coroutineScope): the served lifecycle-common jar has one
// too, but it builds its own LifecycleCoroutineScope, which this file's class shadows at run time.
val Lifecycle.coroutineScope: LifecycleCoroutineScope
    get() = synchronized(lifecycleScopes) {
        lifecycleScopes.getOrPut(this) {
            val scope = LifecycleCoroutineScopeImpl(this, SupervisorJob() + Dispatchers.Main.immediate)
            addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeObserver(this)
                        scope.cancel()
                    }
                }
            })
            scope
        }
    }
