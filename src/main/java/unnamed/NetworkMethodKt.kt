/*
 * Maps network methods to HTTP verbs and renders simple values as text.
 */
package unnamed

import com.yandex.xplat.common.NetworkMethod

internal fun NetworkMethod.method() = when (this) {
    NetworkMethod.get -> "GET"
    NetworkMethod.post -> "POST"
}

/**
 * Booleans become yes or no, and any other unsupported type yields null.
 */
internal fun valueToString(value: Any?) = when (value) {
    is String -> value
    is Number -> value.toString()
    true -> "yes"
    false -> "no"
    null -> "null"
    else -> null
}
