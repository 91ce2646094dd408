package com.yandex.passport.common

import java.io.Closeable

/**
 * A registration that ends when closed.
 */
fun interface Subscription : Closeable {
    override fun close()
}
