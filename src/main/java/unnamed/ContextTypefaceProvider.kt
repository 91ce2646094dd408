package unnamed

import android.content.Context
import android.graphics.Typeface

/**
 * Each getter calls the loader on every access and falls back to Typeface.DEFAULT when it yields
 * null.
 */
internal class ContextTypefaceProvider(
    private val context: Context
) : TypefaceProvider {
    override val mediumTypeface: Typeface
        get() = FontLoader.loadFont(context, ViewIds.suggestListId) ?: Typeface.DEFAULT

    override val boldTypeface: Typeface
        get() = FontLoader.loadFont(context, BoldFontResource.fontRes) ?: Typeface.DEFAULT

    override val lightTypeface: Typeface
        get() = FontLoader.loadFont(context, FontResources.lightFontRes) ?: Typeface.DEFAULT

    override val regularTypeface: Typeface
        get() = FontLoader.loadFont(context, RegularFontResource.fontRes) ?: Typeface.DEFAULT
}
