/*
 * Combines BaseListener with CoroutineScope, so any implementer must also provide a coroutine
 * context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

interface CompositeListener : BaseListener, CoroutineScope
