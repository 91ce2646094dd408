package unnamed

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.backend.MessengerBackend
import java.io.IOException

/**
 * Runs the messenger backend's calls on the caller's looper (the main one when the caller has none). The first
 * commit gives no host or path for them, so each goes to the backend's stand-in ([MessengerBackend]) at its
 * address: the call hears its parsed answer, or its error when no response came. Cancelling drops the answer.
 */
class HttpRetrierFactory {

    fun <T> enqueue(call: ApiCall<T>): Cancelable? {
        var cancelled = false
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).post {
            if (cancelled) return@post
            val result = try {
                MessengerBackend.newCall(call.createCall().url(MessengerBackend.API_URL).build()).execute().use { call.parseResponse(it) }
            } catch (e: IOException) {
                ApiResult.Error(IOException("no response (${MessengerBackend.NO_RESPONSE})", e))
            }
            when (result) {
                is ApiResult.Success -> call.onSuccess(result.value)
                is ApiResult.Error -> call.onError(result)
            }
        }
        return Cancelable { cancelled = true }
    }
}

/** The running call as a subscription: closing it cancels the call. */
fun Cancelable.toSubscription(): Subscription = Subscription { cancel() }
