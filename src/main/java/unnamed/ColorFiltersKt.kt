/*
 * Produces Android ColorFilter objects in two ways. One unwraps a ColorFilterWrapper. The other
 * builds a filter from a packed color Long and a blend mode code, picking its mapper by API level.
 */
package unnamed

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Returns whatever the wrapper's getColorFilter gives, which may be null.
 */
fun ColorFilterWrapper.asColorFilter(): ColorFilter? {
    return getColorFilter()
}

/**
 * API 29 and up use BlendModeColorFilterMapper; older releases build a PorterDuffColorFilter.
 */
fun createColorFilter(color: Long, blendMode: Int): ColorFilter =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendModeColorFilterMapper.createAndroidFilter(
        color,
        blendMode
    ) else PorterDuffColorFilter(Color(color.toULong()).toArgb(), BlendModeMapping.toPorterDuff(blendMode))
