package unnamed

import android.util.Log
import com.yandex.messaging.domain.statuses.CustomStatusPreset

/** The custom statuses' log: what their repository and presets do with the user's presets. */
class CustomStatusLogger {
    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logPresets(message: String, vararg presets: CustomStatusPreset) {
        Log.d(TAG, "$message: ${presets.joinToString()}")
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }

    private companion object {
        const val TAG = "CustomStatuses"
    }
}
