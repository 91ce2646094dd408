package unnamed

import android.content.Intent
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.PluginRegistry

/**
 * Hands the result of one activity request (by request code) to a callback: once through a plugin's
 * binding, or each time for a callback registered with the host that forwards its results here.
 */
object ActivityResultRouter {
    private val callbacks = HashMap<Int, ResultCallback>()

    fun interface ResultCallback {
        fun onResult(resultCode: Int, data: Intent?)
    }

    /** Each later result of [requestCode] that the host forwards goes to [callback] (the last one registered). */
    fun register(requestCode: Int, callback: ResultCallback) {
        callbacks[requestCode] = callback
    }

    /** The host's result; false when no callback waits for its request code. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback.onResult(resultCode, data)
        return true
    }

    fun register(binding: ActivityPluginBinding, requestCode: Int, callback: (resultCode: Int, data: Intent?) -> Unit) {
        binding.addActivityResultListener(object : PluginRegistry.ActivityResultListener {
            override fun onActivityResult(code: Int, resultCode: Int, data: Intent?): Boolean {
                if (code != requestCode) return false
                binding.removeActivityResultListener(this)
                callback(resultCode, data)
                return true
            }
        })
    }
}
