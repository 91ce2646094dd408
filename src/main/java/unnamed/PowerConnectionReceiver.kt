/*
 * Listens for power connect and disconnect broadcasts and forwards each to an optional listener;
 * broadcasts that arrive while no listener is set are dropped. unregister works only after a
 * matching register on the same context.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

class PowerConnectionReceiver : BroadcastReceiver() {

    private var listener: Listener? = null

    fun register(context: Context) {
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 registration takes a flags argument, passed here as the value 4.
            context.registerReceiver(this, intentFilter, 4)
        } else {
            context.registerReceiver(this, intentFilter)
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val listener = listener ?: return
        // Any other action is ignored.
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> listener.onPowerConnected()
            Intent.ACTION_POWER_DISCONNECTED -> listener.onPowerDisconnected()
        }
    }

    interface Listener {
        fun onPowerConnected()

        fun onPowerDisconnected()
    }
}
