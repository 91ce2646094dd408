/*
 * Repeats a socket call: each answer is handed to the given call, then the next call is posted on
 * the logic handler after the interval, until cancel sets the stop flag, removes the pending post
 * and clears the held call.
 */
package unnamed

import android.os.Handler
import java.util.concurrent.TimeUnit

/**
 * Makes a socket call again and again: each time an answer comes, the next call goes out after the
 * interval, until the returned call is cancelled.
 */
class RepetitiveCallFactory(
    private val socketConnection: MessengerConnection,
    private val logicHandler: Handler,
) {
    /**
     * The interval is turned into milliseconds once, and the first call goes out at once, before
     * the handle is returned.
     */
    fun <Req, Resp> createRepetitiveCall(
        interval: Long,
        unit: TimeUnit,
        call: MessengerConnection.Call<Req, Resp>
    ): CancellableCall = RepetitiveCall(unit.toMillis(interval), call).also { it.start() }

    private inner class RepetitiveCall<Req, Resp>(
        private val intervalMillis: Long,
        private val call: MessengerConnection.Call<Req, Resp>,
    ) : CancellableCall {
        private var current: CancellableCall? by LightRequestHolder()
        private var cancelled = false
        private val next = Runnable { start() }

        fun start() {
            if (cancelled) return
            current = socketConnection.makeCall(object : MessengerConnection.Call<Req, Resp> {
                override fun createRequest(originService: Int, attemptNo: Int): Req =
                    call.createRequest(originService, attemptNo)

                override fun handleResponse(response: Resp) {
                    call.handleResponse(response)
                    // Checked again because an answer can arrive after cancel; without this check
                    // a cancelled loop would post one more call.
                    if (!cancelled) logicHandler.postDelayed(next, intervalMillis)
                }
            })
        }

        override fun cancel() {
            cancelled = true
            logicHandler.removeCallbacks(next)
            current = null
        }
    }
}
