package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/** Ties the call to [context]'s job: once the job ends (or is cancelled) the call is cancelled. */
fun CancellableCall.executeIn(context: CoroutineContext) {
    context[Job]?.invokeOnCompletion { cancel() }
}
