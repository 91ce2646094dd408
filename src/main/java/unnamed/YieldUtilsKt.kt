package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ensureActive

public suspend fun yieldIfNeeded(): Unit = suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
    val context = uCont.context
    // A cancelled job throws here, before any dispatch happens.
    context.ensureActive()
    // Without an intercepted continuation there is no dispatcher to yield to, so return without
    // suspending.
    val cont = uCont.intercepted() as? InterceptedContinuation<Unit> ?: return@sc Unit
    if (cont.dispatcher.isDispatchNeeded(context)) {
        cont.dispatchYield(context, Unit)
    } else {
        // Отмечает в контексте, был ли диспетчер неограниченным
        val yieldContext = YieldMarkerContext()
        cont.dispatchYield(context + yieldContext, Unit)
        // The unconfined path resumes undispatched, or returns Unit when nothing needs to run.
        if (yieldContext.dispatcherWasUnconfined) {
            return@sc if (yieldUndispatched(cont)) COROUTINE_SUSPENDED else Unit
        }
    }
    COROUTINE_SUSPENDED
}
