/*
 * Returns the default display's size as a new Point, filled through the activity's window manager.
 */
package unnamed

import android.app.Activity
import android.graphics.Point

fun Activity.getDisplaySize() : Point {
    val size = Point()
    windowManager.defaultDisplay.getSize(size)
    return size
}
