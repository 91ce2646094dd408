/*
 * Streams power-connection changes to a Flutter event channel. onListen registers a
 * PowerConnectionReceiver on the app context and sends true on connect and false on disconnect.
 * onCancel clears the listener and unregisters.
 */
package unnamed

import android.content.Context
import io.flutter.plugin.common.EventChannel

class LocationStreamHandler(
    private val appContext: Context
) : EventChannel.StreamHandler {

    /**
     * Created on first use without locking, so it must only be touched from one thread.
     */
    private val controller: PowerConnectionReceiver by lazy(LazyThreadSafetyMode.NONE) { createController() }

    private fun createController(): PowerConnectionReceiver {
        return PowerConnectionReceiver()
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        controller.register(appContext)

        controller.setListener(object : PowerConnectionReceiver.Listener {
            override fun onPowerConnected() {
                events.success(true)
            }

            override fun onPowerDisconnected() {
                events.success(false)
            }
        })
    }

    override fun onCancel(arguments: Any?) {
        controller.setListener(null)
        controller.unregister(appContext)
    }
}
