/*
 * Fills a caller-supplied Point with the display's real size, suppressing the deprecation warning.
 */
package unnamed

import android.graphics.Point
import android.view.Display

object DisplaySizeHelper {
    @Suppress("DEPRECATION")
    fun readRealSize(display: Display, point: Point) {
        display.getRealSize(point)
    }
}
