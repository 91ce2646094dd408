/*
 * Wraps upstream so each subscriber receives errors rewritten by mapper and values unchanged.
 */
package unnamed

internal class ErrorMapSingle<T>(
    private val upstream: SingleValueSource<T>,
    private val mapper: (Throwable) -> Throwable
) : SingleValueSource<T>() {

    override fun subscribe(downstream: SingleValueObserver<in T>) {
        upstream.subscribe(ErrorMapObserver(downstream, mapper))
    }
}
