/*
 * Bridges screen on and off broadcasts to a Flutter event stream. It registers a receiver on
 * listen and unregisters it on cancel, holding at most one receiver at a time.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import io.flutter.plugin.common.EventChannel

/** StreamHandler that handles screen state changes */
internal class ScreenStateStreamHandler(private val applicationContext: Context) : EventChannel.StreamHandler {

    private var receiver: BroadcastReceiver? = null

    override fun onCancel(arguments: Any?) {
        receiver?.let {
            applicationContext.unregisterReceiver(it)
        }
        receiver = null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        // A second onListen first unregisters the previous receiver, so it is not left registered.
        receiver?.let {
            applicationContext.unregisterReceiver(it)
        }
        val receiverVal = ScreenStateReceiver(events)
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        // On Android 13 and later, the receiver is registered as not exported, so other apps
        // cannot deliver broadcasts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext.registerReceiver(receiverVal, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            applicationContext.registerReceiver(receiverVal, filter)
        }
        receiver = receiverVal
    }
}
