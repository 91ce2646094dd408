package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** A scope whose job is a child of [parent]'s: cancelled with it, and cancellable alone. */
fun childScopeOf(parent: CoroutineScope): CoroutineScope =
    CoroutineScope(parent.coroutineContext + Job(parent.coroutineContext[Job]))
