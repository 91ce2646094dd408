/*
 * Defines fixed light and dark theme color sets, both mapped from one shared palette object.
 */
package unnamed

object ThemeColorSchemes {
    private val palette = ColorPalette

    /**
     * The light set reuses the primary text color for primary controls and leaves the requests
     * color null.
     */
    val lightPalette = ThemeColors(
        mainText = palette.textPrimary,
        secondaryText = palette.textSecondary,
        tertiaryText = palette.textTertiary,
        backgroundPrimary = palette.backgroundPrimary,
        backgroundSecondary = palette.backgroundSecondary,
        backgroundTertiary = palette.backgroundTertiary,
        controlsPrimary = palette.textPrimary,
        controlsSecondary = palette.controlSecondary,
        controlsTertiary = palette.controlTertiary,
        controlsInverted = palette.controlInverted,
        requestsPrimary = null,
    )

    /**
     * The dark set shifts the text colors one step: main text takes the accent, secondary the
     * primary and tertiary the secondary. Secondary controls reuse the tertiary background. The
     * backgrounds and inverted controls match the light set, and the requests color is null.
     */
    val darkPalette = ThemeColors(
        mainText = palette.textAccent,
        secondaryText = palette.textPrimary,
        tertiaryText = palette.textSecondary,
        backgroundPrimary = palette.backgroundPrimary,
        backgroundSecondary = palette.backgroundSecondary,
        backgroundTertiary = palette.backgroundTertiary,
        controlsPrimary = palette.textAccent,
        controlsSecondary = palette.backgroundTertiary,
        controlsTertiary = palette.controlTertiaryAccent,
        controlsInverted = palette.controlInverted,
        requestsPrimary = null,
    )
}
