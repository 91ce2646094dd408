package unnamed

import android.content.res.Resources
import android.util.DisplayMetrics

/** The display metrics of the system resources (density for dp to px). */
internal val displayMetrics2: DisplayMetrics
    get() = Resources.getSystem().displayMetrics
