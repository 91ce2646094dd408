package unnamed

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
    fun resolveRipple(contentColor: Color, isLightTheme: Boolean): Lc4 {
        return if (isLightTheme) {
            // On a light theme, the ripple depends on the content color's luminance.
            if (contentColor.perceivedLuminance() > 0.5) {
                androidx.compose.material.b()
            } else {
                // On a light theme, a luminance of exactly 0.5 lands here, not in the branch
                // above.
                androidx.compose.material.c()
            }
        } else {
            // Dark themes use one ripple whatever the content color.
            androidx.compose.material.a()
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
        val luminance = contentColor.perceivedLuminance()
        return when {
            // Use white on dark themes for non-luminant content.
            (!isLightTheme && luminance < 0.5) -> Color.White
            else -> contentColor
        }
    }
}
