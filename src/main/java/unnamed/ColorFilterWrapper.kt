package unnamed

import android.graphics.ColorFilter

/**
 * Open so createFromColor can return a BlendModeColorFilter2; the wrapped filter may be null.
 */
open class ColorFilterWrapper(private val colorFilter: ColorFilter?) {
    fun getColorFilter(): ColorFilter? = colorFilter

    companion object {
        /**
         * Create a color filter that uses the given [color] as the color source and
         * the given [blendMode] to apply the filter.
         */
        fun createFromColor(
            color: Long,
            blendMode: Int = ColorBlendMode.DefaultTint
        ): ColorFilterWrapper = BlendModeColorFilter2(color, blendMode)
    }
}
