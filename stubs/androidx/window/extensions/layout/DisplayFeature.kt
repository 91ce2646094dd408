// Stand-in for the device's WindowManager extensions (androidx.window.extensions, not served): a feature of the display, as WindowManager's adapter reads it.
package androidx.window.extensions.layout

import android.graphics.Rect

interface DisplayFeature {
    val bounds: Rect
}
