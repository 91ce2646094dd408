package com.yandex.xplat.common

import java.util.concurrent.Executor
import unnamed.Promise
import unnamed.Defer

/**
 * A result to be given later: onResult/onError settle deferredResult on the executor it was made
 * for. A null error rejects with a YSError that says so.
 */
class DeferImpl<V>(private val on: Executor) : Defer<V> {
    private val promise = KromiseImpl<V>()

    override val deferredResult: Promise<V> get() = promise

    override fun onResult(result: V) = on.execute { promise.resolve(result) }

    override fun onError(error: YSError?) = on.execute { promise.reject(error ?: YSError("Deferred result failed with no error")) }
}
