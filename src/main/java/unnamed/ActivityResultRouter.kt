package unnamed

import android.content.Intent
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.PluginRegistry

/** Hands the result of one activity request (by request code) to a callback, once. */
object ActivityResultRouter {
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
