/*
 * Adds a line height: descent minus ascent, e.g. 8 - (-30) = 38.
 */
package unnamed

import android.graphics.Paint

val Paint.FontMetricsInt.Height: Int get() = this.descent - this.ascent
