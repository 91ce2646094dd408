package unnamed

import okhttp3.Request
import okhttp3.Response

/** One call to the messenger backend: its request, how its response is read, and who hears the outcome. */
abstract class ApiCall<T> {
    abstract fun createCall(): Request.Builder

    abstract fun parseResponse(response: Response): ApiResult<T>

    abstract fun onSuccess(response: T)

    /** Hears the call's error; true when it is handled. */
    open fun onError(error: ApiResult.Error): Boolean = true
}
