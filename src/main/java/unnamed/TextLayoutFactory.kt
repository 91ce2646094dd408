/*
 * Creates StaticLayouts from parameters and tests a layout, taking a fallback-line-spacing flag.
 */
package unnamed

import android.text.StaticLayout

interface TextLayoutFactory {
    fun createLayout(params: StaticLayoutParams): StaticLayout

    fun fitsLayout(layout: StaticLayout, useFallbackLineSpacing: Boolean): Boolean
}
