package unnamed

/** The outcome of a call to the messenger backend: the parsed answer, or the error that ended it. */
sealed class ApiResult<out T> {
    class Success<T>(val value: T) : ApiResult<T>()

    /** The call failed; [cause] tells why when it is known. */
    open class Error(val cause: Throwable?) : ApiResult<Nothing>()

    companion object {
        @JvmStatic
        fun <T> success(value: T): ApiResult<T> = Success(value)

        @JvmStatic
        fun <T> error(error: Error): ApiResult<T> = error
    }
}
