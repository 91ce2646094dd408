/*
 * Converts a Time to milliseconds through its TimeUnit, so 2 SECONDS gives 2000.
 */
@file:JvmName("TimeKt")

package com.yandex.quark.chrono

internal fun Time.toMillis(): Long = timeUnit.toMillis(time)
