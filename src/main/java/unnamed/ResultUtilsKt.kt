/*
 * Wraps exceptions and plain values as Result, and passes an existing Result through unchanged.
 */
package unnamed

fun <T> kotlin.Exception.failure(): Result<T> =
    Result.failure(this)

fun <T> T.toResult(): Result<T> =
    when (this) {
        is Result<*> -> this as Result<T>
        else -> Result.success(this)
    }
