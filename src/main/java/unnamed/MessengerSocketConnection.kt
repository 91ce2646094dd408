package unnamed

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.backend.MessengerBackend

/**
 * The user's socket connection to the messenger backend (its stand-in, [MessengerBackend]): a call
 * waits for the socket, each connection attempt retried after the call's backoff delay until the
 * call is cancelled. The backend never answers here, so no socket is connected and no request is
 * built.
 */
class MessengerSocketConnection : SocketConnection2 {

    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    override fun makeCall(call: SocketConnection2.Call<*, *>, backoffPolicy: BackoffPolicy): Cancelable {
        var cancelled = false
        var cancelAttempt: () -> Unit = {}
        var attemptNo = 0
        lateinit var attempt: () -> Unit
        attempt = {
            cancelAttempt = MessengerBackend.request {
                if (!cancelled) handler.postDelayed(attempt, backoffPolicy.nextBackoffDelay(attemptNo++))
            }
        }
        attempt()
        return Cancelable {
            cancelled = true
            cancelAttempt()
            handler.removeCallbacksAndMessages(null)
        }
    }

    /** No socket is connected (the backend never answers). */
    override fun getSocketName(): String? = null
}
