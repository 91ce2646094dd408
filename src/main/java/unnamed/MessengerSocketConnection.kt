package unnamed

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.backend.MessengerBackend

/**
 * The user's socket connection to the messenger backend (its stand-in, [MessengerBackend]): each
 * attempt builds the call's request and sends it; an answer goes to the call, no response retries
 * after the call's backoff delay (on the caller's looper) until the call is cancelled.
 */
class MessengerSocketConnection : MessengerConnection {

    override fun makeCall(call: MessengerConnection.Call<*, *>, backoffPolicy: BackoffPolicy): Cancelable {
        // The call's own handler: cancelling it drops this call's retry alone.
        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        var cancelled = false
        var cancelAttempt: () -> Unit = {}
        var attemptNo = 0
        lateinit var attempt: () -> Unit
        @Suppress("UNCHECKED_CAST")
        val answered = call as MessengerConnection.Call<Any?, Any?>
        attempt = {
            cancelAttempt = MessengerBackend.call(answered.createRequest(ORIGIN_SERVICE, attemptNo), onFailure = {
                if (!cancelled) handler.postDelayed(attempt, backoffPolicy.nextBackoffDelay(attemptNo++))
            }) { response -> if (!cancelled) answered.handleResponse(response) }
        }
        attempt()
        return Cancelable {
            cancelled = true
            cancelAttempt()
            handler.removeCallbacksAndMessages(null)
        }
    }

    /** No socket is connected (the backend answers no connection). */
    override fun getSocketName(): String? = null

    private companion object {
        /** The service the requests come from (none named in the first commit: 0). */
        const val ORIGIN_SERVICE = 0
    }
}
