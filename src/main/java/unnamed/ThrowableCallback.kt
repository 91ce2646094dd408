package unnamed

/**
 * As a fun interface, it can be created from a Kotlin lambda that takes a Throwable.
 */
internal fun interface ThrowableCallback {

    fun onError(
        cause: Throwable
    )

}
