package unnamed

import kotlin.coroutines.Continuation

internal val Any.simpleClassName: String
    get() = javaClass.simpleName

internal val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))

/**
 * If string conversion throws, falls back to the class name plus the identity hash.
 */
internal fun Continuation<*>.safeToString(): String = if (this is ContinuationImpl) {
    this.toString()
} else runCatching {
    "$this@$hexAddress"
}.getOrElse {
    "${this::class.java.name}@$hexAddress"
}
