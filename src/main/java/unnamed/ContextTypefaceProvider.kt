/*
 * Supplies four typeface weights by loading font resources from the given context through
 * ResourcesCompat, and falls back to Typeface.DEFAULT when a font cannot be loaded.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

internal class ContextTypefaceProvider(
    private val context: Context
) : TypefaceProvider {
    /**
     * Each getter runs the lookup again on every access, because no typeface is cached here.
     */
    override val mediumTypeface: Typeface
        get() = ResourcesCompat.getFont(context, MediumFontResource.id) ?: Typeface.DEFAULT

    override val boldTypeface: Typeface
        get() = ResourcesCompat.getFont(context, BoldFontResource.id) ?: Typeface.DEFAULT

    override val lightTypeface: Typeface
        get() = ResourcesCompat.getFont(context, FontResources.lightFontRes) ?: Typeface.DEFAULT

    override val regularTypeface: Typeface
        get() = ResourcesCompat.getFont(context, RegularFontResource.fontRes) ?: Typeface.DEFAULT
}
