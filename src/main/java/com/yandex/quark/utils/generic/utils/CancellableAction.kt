/*
 * Wraps a nullable callback that run invokes until cancel clears it, with both sharing one lock so
 * a run in progress finishes before cancel takes effect.
 */
package com.yandex.quark.utils.generic.utils

class CancellableAction(private var completion: (() -> Unit)?) {

    private val lock = Object()

    fun run() = synchronized(lock) { completion?.invoke() }

    fun cancel() = synchronized(lock) { completion = null }
}
