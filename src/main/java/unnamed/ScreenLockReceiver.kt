package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class ScreenLockReceiver : BroadcastReceiver() {
    abstract fun onLockStateChanged(isLocked: Boolean)

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> onLockStateChanged(true)
            Intent.ACTION_USER_PRESENT -> onLockStateChanged(false)
        }
    }
}
