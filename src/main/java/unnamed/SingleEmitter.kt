package unnamed

/** Hands one value or one error of a single-value source to its subscriber; [doOnDispose] sets what runs on disposal. */
interface SingleEmitter<T> {
    fun success(value: T)

    fun onError(error: Throwable)

    fun doOnDispose(block: () -> Unit)
}
