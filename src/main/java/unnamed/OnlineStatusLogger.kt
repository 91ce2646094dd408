package unnamed

import android.util.Log

/** Logs what online-status tracking decides: statuses sent to listeners and heartbeats dropped. */
class OnlineStatusLogger {
    fun logStatus(userId: String, online: Boolean, timestamp: Long, listeners: Int) {
        Log.d(TAG, "status $userId online=$online at $timestamp to $listeners listener(s)")
    }

    fun logHeartbeatIgnored(userId: String, timestamp: Long, reason: String) {
        Log.d(TAG, "heartbeat $userId at $timestamp ignored: $reason")
    }

    private companion object {
        const val TAG = "OnlineStatus"
    }
}
