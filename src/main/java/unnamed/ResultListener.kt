package unnamed

/** Receives a use case's result. */
fun interface ResultListener<T> {
    fun accept(result: T)
}
