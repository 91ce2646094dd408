/*
 * Asks the Flutter side for a location snapshot over a method channel and delivers it to a
 * callback through DataProviderResultHandler.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

open class PictureSaverDataProvider(binaryMessenger: BinaryMessenger) {

    /**
     * Used as the invoked method name and in the not-implemented message, not as a channel name.
     */
    internal val channelNameForProtector = "get_data_for_protector/picture_saver/data_provider"
    private val channelName = "flutter_protector_sdk/picture_saver/data_provider"

    private val methodChannel = MethodChannel(binaryMessenger, channelName)
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posting to the main looper is needed because Flutter method channels must be called on the
     * platform main thread.
     */
    open fun requestData(callback: (LocationSnapshot) -> Unit) {
        mainHandler.post { invokeCallback(callback) }
    }

    private fun invokeCallback(callback: (LocationSnapshot) -> Unit) {
        methodChannel.invokeMethod(
            channelNameForProtector,
            null,
            DataProviderResultHandler(this, callback),
        )
    }

    /**
     * A value that is neither Int nor Long throws ClassCastException.
     */
    internal fun toLong(value: Any): Long {
        return value.toLong()
    }

    private fun Any.toLong(): Long {
        return when (this) {
            is Int -> this.toLong()
            else -> this as Long
        }
    }
}
