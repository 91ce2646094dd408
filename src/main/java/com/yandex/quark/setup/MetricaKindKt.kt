/*
 * Resolves a MetricaKind: None runs none, and Default passes its stored arguments to f.
 */
package com.yandex.quark.setup

@PublishedApi
internal inline fun <T, P> MetricaKind<out T, out P>.make(
    none: () -> T,
    f: (P) -> T
): T {
    return when (this) {
        is MetricaKind.None -> none()
        is MetricaKind.Default -> f(argsForDefault)
    }
}
