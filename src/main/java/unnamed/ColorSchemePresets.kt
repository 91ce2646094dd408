/*
 * Defines fixed light and dark palettes from ColorTokens; each passes ten tokens positionally to
 * ColorPalette, so what each slot means follows the order of ColorPalette's parameters.
 */
package unnamed

object ColorSchemePresets {
    val lightColors = ColorPalette(
        ColorTokens.primary(),
        ColorTokens.secondary(),
        ColorTokens.tertiary(),
        ColorTokens.surface(),
        ColorTokens.onSurface(),
        ColorTokens.outline(),
        ColorTokens.primary(),
        ColorTokens.outline(),
        ColorTokens.error(),
        ColorTokens.inverse(),
    )

    /**
     * The dark palette reuses background() in three of its slots.
     */
    val darkColors = ColorPalette(
        ColorTokens.background(),
        ColorTokens.primary(),
        ColorTokens.secondary(),
        ColorTokens.surface(),
        ColorTokens.onSurface(),
        ColorTokens.outline(),
        ColorTokens.background(),
        ColorTokens.outline(),
        ColorTokens.onBackground(),
        ColorTokens.background(),
    )
}
