package com.yandex.quark.setup

/** Whether the SDK reports analytics: not at all, or through its default reporter built from arguments. */
sealed class MetricaKind<out T, out P> {
    object None : MetricaKind<Nothing, Nothing>()
    class Default<out P>(val argsForDefault: P) : MetricaKind<Nothing, P>()
}
