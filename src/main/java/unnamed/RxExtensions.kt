/*
 * Offers ceiling division and flatMap variants for Flowable. Each public function delegates to a
 * private helper. Every flatMap variant runs with maximum concurrency 1, so inner sources run one
 * after another and keep upstream order, and an error ends the stream at once.
 */
package unnamed

import io.reactivex.Flowable
import io.reactivex.MaybeSource
import io.reactivex.SingleSource
import kotlin.math.ceil
import org.reactivestreams.Publisher
import kotlin.math.roundToLong

/**
 * Divides [l] by [r] with ceiling
 */
internal fun ceilDivide(l: Long, r: Long): Long {
    return hceilDivide(l, r)
}

internal fun <T, R> Flowable<T>.flatMapSingle2(f: (T) -> SingleSource<R>): Flowable<R> {
    return hflatMapSingle(f)
}

internal fun <T, R> Flowable<T>.flatMapMaybe2(f: (T) -> MaybeSource<R>): Flowable<R> {
    return hflatMapMaybe(f)
}

internal fun <T, R> Flowable<T>.flatMapPublisher(f: (T) -> Publisher<R>): Flowable<R> {
    return hflatMapPublisher(f)
}

/**
 * Divides as doubles and rounds up, so 7 and 2 give ceil(3.5) = 4. A zero divisor with l = 7 gives
 * Infinity, which becomes Long.MAX_VALUE; 0 over 0 gives NaN, which makes roundToLong throw.
 */
private fun hceilDivide(l: Long, r: Long): Long {
    return ceil(l.toDouble() / r).roundToLong()
}

private fun <T, R> Flowable<T>.hflatMapMaybe(f: (T) -> MaybeSource<R>): Flowable<R> {
    return flatMapMaybe(f, false, 1)
}

private fun <T, R> Flowable<T>.hflatMapPublisher(f: (T) -> Publisher<R>): Flowable<R> {
    // Both the concurrency and the prefetch buffer are 1, so only one inner publisher is
    // subscribed at a time.
    return flatMap(f, false, 1, 1)
}

private fun <T, R> Flowable<T>.hflatMapSingle(f: (T) -> SingleSource<R>): Flowable<R> {
    return flatMapSingle(f, false, 1)
}
