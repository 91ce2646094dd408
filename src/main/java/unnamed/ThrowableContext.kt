/*
 * A coroutine context that delegates every lookup to originalContext and also carries a throwable.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ThrowableContext(
    @JvmField val throwable: Throwable,
    originalContext: CoroutineContext,
) : CoroutineContext by originalContext
