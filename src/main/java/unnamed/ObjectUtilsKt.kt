/*
 * Builds debug labels: simple class name, hex identity hash, and a continuation label that falls
 * back to class name plus hash if toString throws.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.DispatchedContinuation

internal val Any.simpleClassName: String
    get() = javaClass.simpleName

internal val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))

internal fun Continuation<*>.safeToString(): String = if (this is DispatchedContinuation<*>) {
    this.toString()
} else runCatching {
    "$this@$hexAddress"
}.getOrElse {
    "${this::class.java.name}@$hexAddress"
}
