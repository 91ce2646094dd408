/*
 * Converts between dp, sp and pixels using display metrics read once when the object loads, and
 * reads dimension resources from a Context.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import kotlin.math.roundToInt

object DisplayUtils {

    @JvmStatic
    val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

    @JvmStatic
    fun Context.getResourcePixelSize(id: Int): Int {
        return resources.getDimensionPixelSize(id)
    }

    @JvmStatic
    fun Context.getResourcePixelSizeFloat(id: Int): Float {
        return resources.getDimensionPixelSize(id).toFloat()
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // Rounds to nearest: at density 2.625, 3 dp is 7.875, returned as 8 px.
        return (dp * displayMetrics.density).roundToInt()
    }

    @JvmStatic
    fun dpToPxInt(dp: Int): Int {
        return (dp * displayMetrics.density).roundToInt()
    }

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float {
        return dp * displayMetrics.density
    }

    @JvmStatic
    fun dpIntToPxFloat(dp: Int): Float {
        return dp * displayMetrics.density
    }

    @JvmStatic
    fun dpIntToPxRounded(dp: Int): Int {
        return (dp * displayMetrics.density).roundToInt()
    }

    @JvmStatic
    fun pxToDp(px: Int): Int {
        // Truncates toward zero rather than rounding: 7 px at density 2.625 is about 2.67 dp,
        // returned as 2.
        return (px / displayMetrics.density).toInt()
    }

    @JvmStatic
    fun spToPx(sp: Int): Int {
        // Uses scaledDensity, which includes the user's font scale, so sp results grow with the
        // text-size setting.
        return (sp * displayMetrics.scaledDensity).roundToInt()
    }

    @JvmStatic
    fun spToPxFloat(sizeSp: Float): Float {
        return sizeSp * displayMetrics.scaledDensity
    }

    @JvmStatic
    fun spIntToPxFloat(sizeSp: Int): Float {
        return sizeSp * displayMetrics.scaledDensity
    }

    @JvmStatic
    fun spFloatToPxFloat(sizeSp: Float): Float {
        return sizeSp * displayMetrics.scaledDensity
    }
}
