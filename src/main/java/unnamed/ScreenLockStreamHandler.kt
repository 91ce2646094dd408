/*
 * Streams screen-lock changes to a Flutter event channel by holding at most one broadcast receiver
 * for screen-off and user-present intents. The receiver is registered on listen and unregistered
 * on cancel.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import io.flutter.plugin.common.EventChannel

class ScreenLockStreamHandler(private val applicationContext: Context) : EventChannel.StreamHandler {
    private var receiver: BroadcastReceiver? = null

    override fun onListen(args: Any?, eventSink: EventChannel.EventSink) {
        // Unregisters the receiver from any earlier listen first, so a repeated listen never
        // leaves two receivers sending to different sinks.
        receiver?.let(applicationContext::unregisterReceiver)

        val localReceiver = ScreenStateReceiver(eventSink)
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        // On API 33 and above, the overload that takes a flags argument is used.
        if (Build.VERSION.SDK_INT >= 33) {
            applicationContext.registerReceiver(localReceiver, intentFilter, 4)
        } else {
            applicationContext.registerReceiver(localReceiver, intentFilter)
        }

        receiver = localReceiver
    }

    override fun onCancel(args: Any?) {
        // Setting the field to null afterwards makes a second cancel do nothing.
        receiver?.let(applicationContext::unregisterReceiver)
        receiver = null
    }

    private class ScreenStateReceiver(private val events: EventChannel.EventSink) : ScreenLockReceiver() {
        /**
         * Each lock-state change is sent to Flutter as a single Boolean event.
         */
        override fun onLockStateChanged(isLocked: Boolean) = events.success(isLocked)
    }
}
