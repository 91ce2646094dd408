package unnamed

import android.os.SystemClock
import javax.inject.Inject

/** The time: wall clock (now, currentTimeMillis) and time since boot (elapsedRealtime), in ms. */
open class Clock @Inject constructor() {
    open fun now(): Long = System.currentTimeMillis()

    open fun currentTimeMillis(): Long = now()

    open fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    val currentTime: Long get() = now()

    open fun uptimeMillis(): Long = SystemClock.uptimeMillis()

    companion object {
        fun systemClock(): Clock = Clock()

        /** The system clock (callers read it as Clock.get()). */
        fun get(): Clock = systemClock()
    }
}
