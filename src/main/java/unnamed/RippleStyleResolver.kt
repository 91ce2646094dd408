package unnamed

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Resolves ripple styles and content colors based on the current theme.
 */
object RippleStyleResolver {
    /**
     * Determines the appropriate ripple style based on the current theme and content color.
     *
     * @param contentColor The content color for which the ripple style needs to be resolved.
     * @param isLightTheme A flag indicating whether the current theme is a light theme.
     * @return The resolved Ripple style.
     */
    fun resolveRipple(contentColor: Color, isLightTheme: Boolean): RippleAlpha {
        return if (isLightTheme) {
            // On a light theme, the ripple depends on the content color's luminance.
            if (contentColor.luminance() > 0.5) {
                LightThemeHighContrastRippleAlpha
            } else {
                // On a light theme, a luminance of exactly 0.5 lands here, not in the branch
                // above.
                LightThemeLowContrastRippleAlpha
            }
        } else {
            // Dark themes use one ripple whatever the content color.
            DarkThemeRippleAlpha
        }
    }

    /**
     * Resolves the content color based on the current theme.
     * On a dark theme, it returns white if the content color is not luminant.
     *
     * @param contentColor The initial content color.
     * @param isLightTheme A flag indicating whether the current theme is a light theme.
     * @return The resolved content color.
     */
    fun resolveContentColor(contentColor: Color, isLightTheme: Boolean): Color {
        // A luminance of exactly 0.5 keeps the content color. Light themes always keep it.
        val luminance = contentColor.luminance()
        return when {
            // Use white on dark themes for non-luminant content.
            (!isLightTheme && luminance < 0.5) -> Color.White
            else -> contentColor
        }
    }
}

// Compose material-ripple's three default alphas (private there), in RippleAlpha's order: dragged, focused, hovered, pressed.
private val LightThemeHighContrastRippleAlpha = RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f)
private val LightThemeLowContrastRippleAlpha = RippleAlpha(0.08f, 0.12f, 0.04f, 0.12f)
private val DarkThemeRippleAlpha = RippleAlpha(0.08f, 0.12f, 0.04f, 0.1f)
