/*
 * Static wrapper that sets whether a StaticLayout.Builder takes line spacing from fallback fonts.
 */
package unnamed

import android.text.StaticLayout

internal object LineSpacingHelper {
    @JvmStatic
    fun setUseFallbackLineSpacing(builder: StaticLayout.Builder, useFallbackLineSpacing: Boolean) {
        builder.setUseLineSpacingFromFallbacks(useFallbackLineSpacing)
    }
}
