package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import io.flutter.plugin.common.EventChannel

/**
 * Streams the device ringer mode to Flutter. onListen gives the shared receiver a sink-backed
 * listener and registers it for ringer-mode-change broadcasts. Each broadcast then reads the
 * current mode from AudioManager and passes it on. onCancel detaches the listener and unregisters
 * the receiver.
 */
internal class RingerModeStreamHandler(private val context: Context) : EventChannel.StreamHandler {

    /**
     * A single receiver per handler, reused across every listen and cancel cycle.
     */
    private val receiver = RingerModeReceiver()

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        receiver.setListener(RingerEventSink(events))
        // Android 13 and later accept an export flag. Not exported keeps other apps' broadcasts
        // out, while system broadcasts such as this one still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                receiver,
                IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.registerReceiver(
                receiver,
                IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION)
            )
        }
    }

    override fun onCancel(arguments: Any?) {
        // From here on, onReceive drops any mode it reads until a new listener is set.
        receiver.setListener(null)
        context.unregisterReceiver(receiver)
    }

    class RingerModeReceiver : BroadcastReceiver() {
        private var listener: RingerModeListener? = null
        override fun onReceive(context: Context, intent: Intent) {
            // The mode is read from AudioManager rather than from the intent, so it is the value
            // current at delivery time.
            val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val ringerMode = manager.ringerMode
            listener?.onRingerModeChanged(ringerMode)
        }

        fun setListener(listener: RingerModeListener?) {
            this.listener = listener
        }

        interface RingerModeListener {
            fun onRingerModeChanged(state: Int)
        }
    }

}
