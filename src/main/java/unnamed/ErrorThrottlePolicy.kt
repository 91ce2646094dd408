/*
 * Makes accept return false for failures whose code is in params.errorCodes until
 * maxDurationMillis has passed since the first such failure. All other failures return true, and
 * onSuccess resets the window.
 */
package unnamed

import android.os.SystemClock

class ErrorThrottlePolicy(
    private val params: Params,
) : ElmRequestExecutor.ResultFilter<Any?> {
    @Volatile
    private var lastErrorTimeMillis: Long? = null

    class Params(
        val maxDurationMillis: Long,
        val errorCodes: Set<String>,
    )

    override fun accept(error: RequestResult.Failure.ParserError): Boolean {
        val code = error.code
        if (code == null || code !in params.errorCodes) {
            return true
        }

        // The first matching error starts the window; matching errors within
        // maxDurationMillis of it return false.
        val now = SystemClock.elapsedRealtime()
        val lastTime = lastErrorTimeMillis
        if (lastTime == null) {
            lastErrorTimeMillis = now
            return false
        }
        val elapsed = now - lastTime
        /**
         * With a limit of 5000 and a start at 1000, a failure at 6000 returns false and one at
         * 6001 returns true; the start time is not moved.
         */
        return elapsed > params.maxDurationMillis
    }

    override fun onSuccess(result: RequestResult.Success<Any?>) {
        lastErrorTimeMillis = null
    }
}
