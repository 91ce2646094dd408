/*
 * Defines light and dark ColorPalette instances from the theme-prefixed ColorTokens, each built
 * once when the object is first accessed; ten tokens are passed positionally, so each slot's
 * meaning follows ColorPalette's parameter order.
 */
package unnamed

object ThemePresets {
    val lightTheme =
        ColorPalette(
            ColorTokens.themePrimary(),
            ColorTokens.themeSecondary(),
            ColorTokens.themeTertiary(),
            ColorTokens.themeSurface(),
            ColorTokens.themeOnSurface(),
            ColorTokens.themeOutline(),
            ColorTokens.themePrimary(),
            ColorTokens.themeOnSurface(),
            ColorTokens.themeError(),
            ColorTokens.inverse()
        )

    /**
     * Both palettes end with ColorTokens.inverse(), which has no theme-prefixed variant here.
     */
    val darkTheme =
        ColorPalette(
            ColorTokens.themeBackground(),
            ColorTokens.themePrimary(),
            ColorTokens.themeSecondary(),
            ColorTokens.themeSurface(),
            ColorTokens.themeOnSurface(),
            ColorTokens.themeOutline(),
            ColorTokens.themeBackground(),
            ColorTokens.themeOutline(),
            ColorTokens.themeOnBackground(),
            ColorTokens.inverse()
        )
}
