/*
 * Implements the layer's Promise as KromiseImpl, a box that settles once and queues handlers until
 * resolve or reject runs them. then maps an outcome to a plain value. chain lets a handler return
 * another promise and waits for it; thenCompose, recover, flatMap, map and whenFinally are built
 * on it. Free functions make settled promises, wrap a callback-style block, and join a list of
 * promises with all.
 */
package com.yandex.xplat.common

import unnamed.Promise

/**
 * The promise of the cross-platform layer: settled once, by resolve or reject, from any thread.
 * Handlers added before or after settling run once, on the thread that settles it (or at once).
 */
class KromiseImpl<T> : Promise<T>() {
    /**
     * settle and onSettled read and change settled and handlers only under the instance lock.
     */
    private var settled = false
    private var value: T? = null
    private var error: YSError? = null
    private val handlers = mutableListOf<() -> Unit>()

    fun resolve(v: T) = settle(v, null)
    fun reject(e: YSError) = settle(null, e)

    private fun settle(v: T?, e: YSError?) {
        val toRun: List<() -> Unit>
        synchronized(this) {
            // A second resolve or reject is ignored, so the first call wins.
            if (settled) return
            settled = true
            value = v
            error = e
            toRun = handlers.toList()
            handlers.clear()
        }
        // Handlers run after the lock is released, on the settling thread.
        toRun.forEach { it() }
    }

    private fun onSettled(handler: () -> Unit) {
        val now = synchronized(this) {
            if (!settled) handlers.add(handler)
            settled
        }
        // If the promise has already settled, the handler runs right away on the caller's thread.
        if (now) handler()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> chain(onValue: (T) -> Promise<R>, onError: (YSError) -> Promise<R>): Promise<R> {
        val next = KromiseImpl<R>()
        onSettled {
            val p = try {
                val e = error
                // An error goes to onError and a value to onValue; the cast is unchecked because
                // value is stored as nullable.
                if (e != null) onError(e) else onValue(value as T)
            } catch (t: YSError) {
                // A handler that throws rejects next instead of letting the throw escape to the
                // settling thread.
                rejected(t)
            } catch (t: RuntimeException) {
                rejected(YSError(t.message ?: t.toString()))
            }
            // next settles only when the promise the handler returned does.
            p.then({ v -> next.resolve(v) }, { e -> next.reject(e) })
        }
        return next
    }

    override fun <R> then(onResolved: (T) -> R, onRejected: (YSError) -> R): Promise<R> {
        val next = KromiseImpl<R>()
        onSettled {
            try {
                val e = error
                @Suppress("UNCHECKED_CAST")
                next.resolve(if (e != null) onRejected(e) else onResolved(value as T))
            } catch (t: YSError) {
                next.reject(t)
            } catch (t: RuntimeException) {
                next.reject(YSError(t.message ?: t.toString()))
            }
        }
        return next
    }

    /**
     * The handler's value replaces an error, and a value passes through unchanged.
     */
    override fun catchError(onRejected: (YSError) -> T): Promise<T> = then({ it }, onRejected)
    /**
     * The promise returned by then is dropped.
     */
    override fun done(onRejected: (YSError) -> Unit) { then({ }, onRejected) }
    override fun whenFinally(onFinally: () -> Unit): Promise<T> =
        chain({ onFinally(); resolved(it) }, { onFinally(); rejected(it) })
    override fun <R> thenCompose(onResolved: (T) -> Promise<R>, onRejected: (YSError) -> Promise<R>): Promise<R> =
        chain(onResolved, onRejected)
    override fun recover(onRejected: (YSError) -> Promise<T>): Promise<T> = chain({ resolved(it) }, onRejected)
    override fun <R> flatMap(onResolved: (T) -> Promise<R>): Promise<R> = chain(onResolved) { rejected(it) }
    override fun <R> map(onResolved: (T) -> R): Promise<R> = chain({ resolved(onResolved(it)) }) { rejected(it) }
}

fun <T> resolve(value: T): Promise<T> = resolved(value)

private fun <T> resolved(value: T): Promise<T> = KromiseImpl<T>().also { it.resolve(value) }

private fun <T> rejected(error: YSError): Promise<T> = KromiseImpl<T>().also { it.reject(error) }

fun <T> reject(error: YSError): Promise<T> = rejected(error)

/** Resolves with every promise's value, in the list's order, once all are resolved; the first rejection rejects it. */
fun <T> all(promises: List<Promise<T>>): Promise<List<T>> {
    val result = KromiseImpl<List<T>>()
    // An empty list resolves at once with an empty list.
    if (promises.isEmpty()) return result.also { it.resolve(emptyList()) }
    val values = arrayOfNulls<Any?>(promises.size)
    var left = promises.size
    // Each promise reports under its own index. The first rejection settles result, and later ones
    // are ignored by settle.
    promises.forEachIndexed { i, p ->
        p.then({ v ->
            val done = synchronized(values) { values[i] = v; --left == 0 }
            @Suppress("UNCHECKED_CAST")
            if (done) result.resolve(values.toList() as List<T>)
        }, { e -> result.reject(e) })
    }
    return result
}

/** Makes a promise that the block settles through the two callbacks it gets. */
fun <T> promise(block: (resolve: (T) -> Unit, reject: (YSError) -> Unit) -> Unit): Promise<T> {
    val p = KromiseImpl<T>()
    try {
        // Only a YSError thrown by block rejects the promise; other exceptions are not caught
        // here.
        block({ p.resolve(it) }, { p.reject(it) })
    } catch (e: YSError) {
        p.reject(e)
    }
    return p
}
