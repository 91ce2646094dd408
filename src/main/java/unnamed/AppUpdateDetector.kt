package unnamed

import android.content.Context

/**
 * Tells whether this process is the app's first start since it was installed: no start was recorded
 * in its preferences before. The answer is fixed on the first question.
 */
class AppUpdateDetector(context: Context) {
    private val prefs = context.getSharedPreferences("app_update_detector", Context.MODE_PRIVATE)

    private val firstStart: Boolean by lazy {
        val first = !prefs.getBoolean("started", false)
        if (first) prefs.edit().putBoolean("started", true).apply()
        first
    }

    fun isFirstStart(): Boolean = firstStart
}
