/*
 * Holds one shared empty Continuation<Unit> array, exposed as a static field.
 */
package unnamed

import kotlin.coroutines.Continuation

object EmptyArrayHolder {
    @JvmField
    val EMPTY_ARRAY = emptyArray<Continuation<Unit>>()
}
