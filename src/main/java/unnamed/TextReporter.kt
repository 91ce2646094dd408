package unnamed

import android.util.Log

/** Reports a text the user was shown (the chat menu's answer to a report): it goes to the log. */
object TextReporter {
    private const val TAG = "TextReporter"

    @JvmStatic
    fun report(text: String) {
        Log.i(TAG, text)
    }
}
