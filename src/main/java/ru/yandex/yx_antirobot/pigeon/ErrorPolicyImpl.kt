/*
 * Tracks consecutive errors and blocks further work until a backoff deadline measured on the
 * injected clock. registerError sets the deadline, isBlocked and remainingBlockMs compare against
 * it, and reset clears everything.
 */
package ru.yandex.yx_antirobot.pigeon

import android.os.SystemClock
import java.util.concurrent.TimeUnit
import ru.yandex.mt.antirobot.ServerNonFunctionalException
import unnamed.ErrorPolicy

class ErrorPolicyImpl(
    private val maxErrorTimeoutMs: Long = TimeUnit.MINUTES.toMillis(10),
    private val errorTimeoutMultiplierMs: Long = TimeUnit.SECONDS.toMillis(10),
    private val errorTimestampMsProvider: () -> Long = { SystemClock.uptimeMillis() },

    private val vendorUnavailableTimeoutMs: Long = TimeUnit.MINUTES.toMillis(10),
    private val serverNonFunctionalTimeoutMs: Long = TimeUnit.MINUTES.toMillis(10),
    private val vendorNonFunctionalTimeoutMs: Long = TimeUnit.MINUTES.toMillis(10),
) : ErrorPolicy {

    private var failureCount = 0
    private var blockedUntilMs = 0L
    private var lastError: Throwable? = null

    // failureCount is already incremented here, so the first error waits 2 × 10 s = 20 s and the
    // fifth waits 320 s. The sixth would be 640 s, so it is capped at 600 s. The shift is capped
    // at 30 so the product stays within Long.
    private fun timeoutFor(error: Throwable): Long = when (error) {
        is ServerNonFunctionalException -> serverNonFunctionalTimeoutMs
        // Exponential backoff, capped at the maximum timeout.
        else -> minOf((1L shl minOf(failureCount, 30)) * errorTimeoutMultiplierMs, maxErrorTimeoutMs)
    }

    @Synchronized
    override fun isBlocked(): Boolean =
        lastError != null && blockedUntilMs > errorTimestampMsProvider()

    @Synchronized
    override fun registerError(error: Throwable) {
        lastError = error
        failureCount += 1
        blockedUntilMs = errorTimestampMsProvider() + timeoutFor(error)
    }

    @Synchronized
    override fun getLastError(): Throwable? = lastError

    // This is negative once the deadline has passed or after reset, since blockedUntilMs is then
    // 0.
    fun remainingBlockMs(): Long = blockedUntilMs - errorTimestampMsProvider()

    @Synchronized
    override fun reset() {
        failureCount = 0
        blockedUntilMs = 0L
        lastError = null
    }
}
