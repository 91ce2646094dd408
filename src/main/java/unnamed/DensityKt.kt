/*
 * Converts numbers to pixels by multiplying by the system display density, which is read once when
 * the file loads.
 */
package unnamed

import android.content.res.Resources

internal val density = Resources.getSystem().displayMetrics.density

internal fun Double.toPx(): Float = toFloat() * density
internal fun Float.toPx(): Float = this * density
internal fun Int.toPx(): Float = this * density
