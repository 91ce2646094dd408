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
 * Makes coroutine scopes for the messenger's objects: on the main thread or on the messenger's logic
 * thread, or bound to a lifecycle owner (cancelled when it is destroyed).
 */
open class CoroutineScopeFactory @Inject constructor(private val dispatchers: CoroutineDispatchers) {

    /** A new scope with its own supervisor job: on the main thread when [main], else on the logic thread. */
    fun createScope(main: Boolean = false): CoroutineScope =
        CoroutineScope(SupervisorJob() + if (main) Dispatchers.Main else dispatchers.logic)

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
