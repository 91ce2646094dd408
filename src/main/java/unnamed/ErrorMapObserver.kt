package unnamed

import ru.rustore.sdk.reactive.core.CompositeException

internal class ErrorMapObserver<T>(
    private val downstream: cx4<T>,
    private val mapper: (Throwable) -> Throwable
) : cx4<T> {

    override fun onSubscribe(d: pO0) {
        downstream.onSubscribe(d)
    }

    override fun onError(e: Throwable) {
        val mapped = try {
            mapper(e)
        } catch (mapError: Throwable) {
            // If the mapper itself throws, the original error is kept alongside the mapper failure
            // in one composite.
            CompositeException(mapError.b(), e)
        }
        downstream.onError(mapped)
    }

    override fun onSuccess(item: T) {
        downstream.onSuccess(item)
    }
}
