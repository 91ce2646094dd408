package unnamed

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Reports the adapter turning on (true) or off (false); the transitional states are not reported.
 */
class BluetoothStateReceiver(private val callback: StateCallback) : BroadcastReceiver() {
    interface StateCallback {
        fun onStateChanged(isEnabled: Boolean)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> callback.onStateChanged(true)
            BluetoothAdapter.STATE_OFF -> callback.onStateChanged(false)
        }
    }
}
