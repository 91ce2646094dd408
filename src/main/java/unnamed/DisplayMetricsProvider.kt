package unnamed

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * The screen's display metrics, as the system resources report them.
 */
object DisplayMetricsProvider {
    fun get(): DisplayMetrics = Resources.getSystem().displayMetrics
}
