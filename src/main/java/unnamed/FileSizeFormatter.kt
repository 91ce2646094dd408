/*
 * Turns a byte count into a rounded number and a localized unit suffix from string resources,
 * using binary multiples of 1024. toUnitValue and getUnitSuffix pick their unit with the same
 * strict thresholds, so format always joins a value with the suffix that matches it.
 */
package unnamed

import android.app.Activity
import android.content.res.Resources

class FileSizeFormatter(private val activity: Activity) {

    private val resources: Resources = activity.resources

    private val kilobyte = 1024F
    private val megabyte = kilobyte * 1024F
    private val gigabyte = megabyte * 1024F
    private val terabyte = gigabyte * 1024F

    fun toUnitValue(bytesSize: Long): Float {
        val size = (bytesSize).toFloat()
        // Comparisons are strict, so exactly 1073741824 bytes is not above gigabyte and becomes
        // 1024 in megabytes. Anything up to one megabyte, even below 1024 bytes, is divided by
        // kilobyte, so 512 gives 0.5.
        val divider: Float = when {
            size > terabyte -> terabyte
            size > gigabyte -> gigabyte
            size > megabyte -> megabyte
            else -> kilobyte
        }
        return MathUtils.roundTo(size / divider, 2)
    }

    fun format(bytesSize: Long): String {
        val value = toUnitValue(bytesSize)
        val suffix = getUnitSuffix(bytesSize)
        return "$value $suffix"
    }

    @Suppress("MagicNumber")
    fun getUnitSuffix(bytesSize: Long): String {
        val size = (bytesSize).toFloat()

        return when {
            size > terabyte -> resources.getString(StringRes.size_unit_tb)
            size > gigabyte -> resources.getString(StringRes.size_unit_gb)
            size > megabyte -> resources.getString(StringRes.size_unit_mb)
            else -> resources.getString(StringRes.size_unit_kb)
        }
    }
}
