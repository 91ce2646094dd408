/*
 * Extensions on Flutter's MethodCall that return null when the key is absent and otherwise read
 * the argument.
 */
package unnamed

import io.flutter.plugin.common.MethodCall

fun <T: Any> MethodCall.getOrNull(key: String): T? {
    return if (hasArgument(key)) argument<T>(key) else null
}

fun MethodCall.getBooleanOrNull(key: String): Boolean? {
    return if (hasArgument(key)) argument<Boolean>(key) else null
}

/**
 * Reading as Number accepts both Int and Long channel values. For example, a Long 5 becomes Int 5.
 */
fun MethodCall.getIntOrNull(key: String): Int? {
    return if (hasArgument(key)) argument<Number>(key)?.toInt() else null
}

fun MethodCall.getLongOrNull(key: String): Long? {
    return if (hasArgument(key)) argument<Number>(key)?.toLong() else null
}
