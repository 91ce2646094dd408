/*
 * Cancels the wrapped bitmap source on any invocation, whatever throwable is passed.
 */
package com.yandex.messaging.extension

import unnamed.BitmapSource

internal class CancelOnErrorCallback(private val source: BitmapSource) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        source.cancel()
    }
}
