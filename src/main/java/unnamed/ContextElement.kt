/*
 * Coroutine context element, found by its companion Key, carrying a mutable active flag.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class ContextElement : AbstractCoroutineContextElement(Key) {

	companion object Key : CoroutineContext.Key<ContextElement>

	var active: Boolean = false

}
