package unnamed

import android.content.res.Resources
import android.util.DisplayMetrics

/** The display's metrics, for dp-to-pixel sizes. */
object DensityProvider {
    fun displayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics
}
