/*
 * A single-value source that runs the given function on subscribe and delivers either its result
 * or the exception it throws. Disposal is checked before running and again before each delivery.
 */
package unnamed

class RunCatchingSingle<T>(
    private val source: () -> T
) : SingleValueSource<T>() {
    override fun subscribe(downstream: SingleValueObserver<in T>) {
        val disposable: SubscriptionHandle = SimpleDisposable()
        downstream.onSubscribe(disposable)
        if (!disposable.isDisposed) {
            // runCatching wraps only source(); an exception thrown inside onSuccess is not turned
            // into onError.
            runCatching { source() }
                .apply { if (isSuccess && !disposable.isDisposed) downstream.onSuccess(getOrThrow()) }
                .apply { exceptionOrNull()?.let { if (!disposable.isDisposed) downstream.onError(it) } }
        }
    }
}
