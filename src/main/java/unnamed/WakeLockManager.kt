/*
 * Holds at most one partial wake lock for the whole process; acquire releases any lock already
 * held before creating a new one, and both methods synchronize on the object.
 */
package unnamed

import android.content.Context
import android.os.PowerManager

object WakeLockManager {

    private var wakeLock: PowerManager.WakeLock? = null

    @Synchronized
    fun acquire(ctx: Context) {
        wakeLock?.release()

        wakeLock = (ctx.getSystemService(Context.POWER_SERVICE) as PowerManager).run {
            newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "taximeter:main_service_wakelock"
            )
        }
        wakeLock?.acquire()
    }

    @Synchronized
    fun release() {
        wakeLock?.release()
        wakeLock = null
    }
}
