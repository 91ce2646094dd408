/*
 * Context helpers that read the default display's size through the window service. Each width or
 * height access queries the display again.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.util.Size
import android.view.Display
import android.view.WindowManager

internal val Context.defaultDisplay: Display
    get() = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

internal val Context.screenSize: Size
    get() {
        val size = Point()
        // getSize fills the Point in place, and its x and y become the width and height.
        defaultDisplay.getSize(size)
        return Size(size.x, size.y)
    }

internal val Context.screenWidth: Int
    get() = screenSize.width

internal val Context.screenHeight: Int
    get() = screenSize.height
