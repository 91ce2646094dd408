/*
 * Sets a Paint's blend mode from an index mapped by BlendModeMapping.
 */
package unnamed

import android.graphics.Paint

object BlendModeApplier {
    fun setBlendMode(paint: Paint, blendModeIndex: Int) {
        paint.blendMode = BlendModeMapping.toPlatform(blendModeIndex)
    }
}
