package unnamed

import android.util.Log

/** Debug assertions of the app's SDKs; in this (release) build they are off and failures are logged. */
object Assertions {
    private const val TAG = "Assertions"

    @JvmStatic
    fun isDisabled(): Boolean = true

    @JvmStatic
    fun fail(message: String) {
        if (isDisabled()) Log.e(TAG, message) else throw AssertionError(message)
    }
}
