/*
 * Serves enable and disable calls for screen security over a Flutter method channel and passes
 * them to a screen protector bound to the current activity. Building the handler registers it on
 * the channel and stores it as the shared instance. The host must call updateActivity with an
 * activity before the calls have any effect, because until then no protector exists. dispose
 * unregisters the handler and drops the protector.
 */
package unnamed

import android.app.Activity
import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ScreenSecurityHandler(
    private val context: Context,
    binaryMessenger: BinaryMessenger
) : MethodChannel.MethodCallHandler {
    private val channel: MethodChannel = MethodChannel(binaryMessenger, CHANNEL_NAME)
    /**
     * Created on the first non-null activity and kept when the activity goes away, so the next
     * activity is handed to the same protector.
     */
    private var protector: ScreenProtector? = null

    companion object {
        private const val CHANNEL_NAME = "in-app-calls/screen-security"
        private const val TAG = "ScreenSecurityHandler"

        /**
         * Points at the most recently created handler and is cleared by dispose.
         */
        private var instance: ScreenSecurityHandler? = null
    }

    init {
        CallsLogger.get().d("init", tags = listOf(TAG))
        instance = this
        channel.setMethodCallHandler(this)
    }

    private fun handleEnableScreenSecurity(result: MethodChannel.Result) {
        CallsLogger.get().d("handleEnableScreenSecurity", tags = listOf(TAG))
        // A failure is only logged. Flutter still receives success, so the caller cannot tell that
        // protection was not enabled.
        try {
            protector?.enable()
        } catch (e: Exception) {
            CallsLogger.get().w("Failed to enable screen security: ${e.message}", tags = listOf(TAG))
        }
        // A null protector also ends here, so a call made before any activity reports success
        // without doing anything.
        result.success(null)
    }

    private fun handleDisableScreenSecurity(result: MethodChannel.Result) {
        CallsLogger.get().d("handleDisableScreenSecurity", tags = listOf(TAG))
        try {
            protector?.disable()
        } catch (e: Exception) {
            CallsLogger.get().w("Failed to disable screen security: ${e.message}", tags = listOf(TAG))
        }
        result.success(null)
    }

    fun dispose() {
        CallsLogger.get().d("dispose", tags = listOf(TAG))
        instance = null
        // Unregistering stops later channel calls from reaching this handler.
        channel.setMethodCallHandler(null)
        protector = null
    }

    fun updateActivity(activity: Activity?) {
        CallsLogger.get().d("updateActivity: ${activity != null}", tags = listOf(TAG))
        if (activity != null) {
            // With an existing protector, only its activity is swapped. Otherwise a new protector
            // is made for this activity.
            protector?.setActivity(activity) ?: run { protector = ScreenProtector(activity) }
        } else {
            // Releases the protector but keeps the object, so it can be given a new activity
            // later.
            protector?.release()
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            // Unknown method names get notImplemented. Errors escaping a handler are sent back as
            // UNKNOWN_ERROR with their message.
            when (call.method) {
                "enableScreenSecurity" -> handleEnableScreenSecurity(result)
                "disableScreenSecurity" -> handleDisableScreenSecurity(result)
                else -> result.notImplemented()
            }
        } catch (e: Exception) {
            CallsLogger.get().w("onMethodCall error: ${e.message}", tags = listOf(TAG))
            result.error("UNKNOWN_ERROR", e.message, e)
        }
    }
}
