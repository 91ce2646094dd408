package unnamed

import com.yandex.messaging.backend.MessengerBackend
import java.io.IOException

/**
 * Runs the messenger backend's calls. The first commit gives no host or path for them, so each goes to
 * the backend's stand-in ([MessengerBackend], unreachable): the call hears its error, with no response.
 * Cancelling drops the answer.
 */
class HttpRetrierFactory {

    fun <T> enqueue(call: ApiCall<T>): Cancelable? {
        val cancel = MessengerBackend.request { code -> call.onError(ApiResult.Error(IOException("no response ($code)"))) }
        return Cancelable { cancel() }
    }
}

/** The running call as a subscription: closing it cancels the call. */
fun Cancelable.toSubscription(): Subscription = Subscription { cancel() }
