package unnamed

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import androidx.lifecycle.DefaultLifecycleObserver
import javax.inject.Inject

/**
 * Makes coroutine scopes for the messenger's objects, on the main thread: their callers (rows, bricks,
 * adapters, the profile manager) touch views or assert the UI thread inside them, and move work off it
 * themselves (flowOn, withContext, their own scopes). A scope may be bound to a lifecycle owner
 * (cancelled when it is destroyed).
 */
open class CoroutineScopeFactory @Inject constructor(private val dispatchers: CoroutineDispatchers) {

    /** A new main-thread scope with its own supervisor job; the callers' flag (true in bricks, false in rows) changes nothing. */
    fun createScope(@Suppress("UNUSED_PARAMETER") flag: Boolean = false): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** A main-thread scope cancelled when [owner]'s lifecycle is destroyed. */
    fun createScope(owner: LifecycleOwner): CoroutineScope {
        val scope = createScope(true)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = scope.cancel()
        })
        return scope
    }

    fun scope(singleton: Boolean = false): CoroutineScope = if (singleton) globalScope() else createScope()

    fun main(): CoroutineScope = createScope(true)

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun globalScope(): CoroutineScope = GlobalScope
}

/** The same factory under the other name some files use. */
typealias CoroutineScopes = CoroutineScopeFactory
