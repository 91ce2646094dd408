/*
 * Forwards an app broadcast to a Flutter event stream. onListen registers a receiver for ACTION,
 * and each broadcast's integer state goes to the sink. onCancel unregisters that receiver; the
 * receiver field is the only state the two calls share, so onCancel before onListen does nothing.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import io.flutter.plugin.common.EventChannel

/**
 * Streams the locker connection state to Dart: each "BBBLEStateChangedNotification" broadcast the
 * locker client sends within the app carries the state under "BBBLEState".
 */
class ConnectStateStreamHandler(private val context: Context) : EventChannel.StreamHandler {
    private var receiver: BroadcastReceiver? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Broadcasts without the extra are skipped, so the -1 default appears only when
                // the extra holds a non-int value.
                if (intent.hasExtra(STATE_EXTRA)) events?.success(intent.getIntExtra(STATE_EXTRA, -1))
            }
        }
        val filter = IntentFilter(ACTION)
        // RECEIVER_NOT_EXPORTED exists from API 33; it keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        this.receiver = receiver
    }

    override fun onCancel(arguments: Any?) {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
    }

    private companion object {
        const val ACTION = "BBBLEStateChangedNotification"
        const val STATE_EXTRA = "BBBLEState"
    }
}
