/*
 * Streams screen brightness changes over a Flutter event channel. Listening registers a content
 * observer on the system brightness setting, and cancelling unregisters it; each setting change
 * hands the current sink to onChange. The optional onListenStart gets the sink once per listen,
 * and sendBrightness pushes a value directly.
 */
package unnamed

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import io.flutter.plugin.common.EventChannel

class ScreenBrightnessStreamHandler(
    private val context: Context,
    private val onListenStart: ((EventChannel.EventSink) -> Unit)?,
    val onChange: (EventChannel.EventSink) -> Unit
) : StreamHandlerBase() {

    /**
     * The observer's callbacks run on the main looper and do nothing while no sink is current.
     */
    private val contentObserver: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val events = currentEvents ?: return
            onChange(events)
        }
    }

    /**
     * Sends the given brightness to the current listener, if there is one.
     */
    fun sendBrightness(brightness: Double) {
        val events = currentEvents ?: return
        events.success(brightness)
    }

    override fun onCancel(arguments: Any?) {
        super.onCancel(arguments)
        context.contentResolver.unregisterContentObserver(contentObserver)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        // The base call runs first so that currentEvents can be read afterwards.
        super.onListen(arguments, events)
        context.contentResolver.registerContentObserver(
            Settings.System.getUriFor(
                Settings.System.SCREEN_BRIGHTNESS
            ), false, contentObserver
        )

        // When no sink is current, the start callback is skipped but the observer stays
        // registered.
        onListenStart?.invoke(currentEvents ?: return)
    }
}
