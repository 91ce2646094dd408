/*
 * Abstract promise of a T value whose rejections carry a YSError; its methods chain result and
 * error handlers, recover, compose promises and run final callbacks, leaving the behaviour to
 * subclasses.
 */
package unnamed

import com.yandex.xplat.common.YSError

abstract class Promise<T> {
    abstract fun <R> then(onResolved: (T) -> R, onRejected: (YSError) -> R): Promise<R>
    abstract fun catchError(onRejected: (YSError) -> T): Promise<T>
    abstract fun done(onRejected: (YSError) -> Unit)
    abstract fun whenFinally(onFinally: () -> Unit): Promise<T>
    abstract fun <R> thenCompose(
        onResolved: (T) -> Promise<R>,
        onRejected: (YSError) -> Promise<R>,
    ): Promise<R>
    abstract fun recover(onRejected: (YSError) -> Promise<T>): Promise<T>
    abstract fun <R> flatMap(onResolved: (T) -> Promise<R>): Promise<R>
    abstract fun <R> map(onResolved: (T) -> R): Promise<R>
}
