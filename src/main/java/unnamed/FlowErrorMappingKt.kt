package unnamed

/**
 * Wraps this source so that errors become values produced by mapper.
 */
fun <T> ValueSource<T>.mapError(mapper: (error: Throwable) -> T): ValueSource<T> = MappedErrorFlow(this, mapper)
