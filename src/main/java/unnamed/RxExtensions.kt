package unnamed

import kotlin.math.ceil
import kotlin.math.roundToLong

/**
 * Divides [l] by [r] with ceiling
 */
internal fun ceilDivide(l: Long, r: Long): Long {
    return hceilDivide(l, r)
}

internal fun <T, R> nw1<T>.flatMapSingle2(f: (T) -> SingleSource<R>): nw1<R> {
    return hflatMapSingle(f)
}

internal fun <T, R> nw1<T>.flatMapMaybe2(f: (T) -> MaybeSource<R>): nw1<R> {
    return hflatMapMaybe(f)
}

internal fun <T, R> nw1<T>.flatMapPublisher(f: (T) -> FR3<R>): nw1<R> {
    return hflatMapPublisher(f)
}

private fun hceilDivide(l: Long, r: Long): Long {
    // 7 and 2 give ceil(3.5) = 4. With 0 and 0 the quotient is NaN and roundToLong throws.
    return ceil(l.toFloat() / r).roundToLong()
}

private fun <T, R> nw1<T>.hflatMapMaybe(f: (T) -> MaybeSource<R>): nw1<R> {
    // delayErrors false and maxConcurrency 1: one inner source at a time, and the first error ends
    // the stream.
    return flatMapMaybe(f, false, 1)
}

private fun <T, R> nw1<T>.hflatMapPublisher(f: (T) -> FR3<R>): nw1<R> {
    return flatMap(f, false, 1, 1)
}

private fun <T, R> nw1<T>.hflatMapSingle(f: (T) -> SingleSource<R>): nw1<R> {
    return flatMapSingle(f, false, 1)
}
