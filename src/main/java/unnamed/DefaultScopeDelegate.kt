package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A scope on the given dispatcher that can be attached and detached: detach cancels what runs in
 * it, attach (or the next launch) starts a new one. A failing job is reported and does not cancel
 * the others.
 */
class DefaultScopeDelegate(
    private val dispatcher: () -> CoroutineDispatcher,
    private val analyticsReporter: AnalyticsReporter,
) : ScopeDelegate {
    private var scope: CoroutineScope? = null

    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        analyticsReporter.reportError("mob_scope_error", throwable)
    }

    @Synchronized
    fun attach() {
        if (scope == null) {
            scope = CoroutineScope(SupervisorJob() + dispatcher() + errorHandler)
        }
    }

    @Synchronized
    fun detach() {
        scope?.cancel()
        scope = null
    }

    @Synchronized
    override fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        attach()
        return scope!!.launch(block = block)
    }
}
