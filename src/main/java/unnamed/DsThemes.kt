package unnamed

/**
 * Collection of predefined Design System color schemes
 */
object DsThemes {

    /**
     * Dark theme color scheme
     */
    private val darkTheme = DsBrandColor(
        // Background colors
        background = ColorPalette4.neutral3,
        barBackground = ColorPalette4.neutral4,
        surface = ColorPalette4.neutral5,
        elevatedSurface = ColorPalette4.neutral6,
        overlay = ColorPalette4.neutral7,
        actionSheetBackground = ColorPalette4.neutral8,
        timeBadgeBackground = ColorPalette4.neutral3,

        // Text colors
        primaryText = ColorPalette4.contrastText,
        secondaryText = ColorPalette4.neutral9,
        tertiaryText = ColorPalette4.mutedText,
        accentText = ColorPalette4.neutral8,

        // Accent colors
        accent = ColorPalette4.brand3,
        success = ColorPalette4.brand4,
        should = ColorPalette4.brand5,
        error = ColorPalette4.red2,

    )

    /**
     * Light theme color scheme
     */
    private val lightTheme = DsBrandColor(
        // Background colors
        background = ColorPalette4.neutral2,
        barBackground = ColorPalette4.neutral3,
        surface = ColorPalette4.neutral4,
        elevatedSurface = ColorPalette4.neutral7,
        overlay = ColorPalette4.neutral8,
        actionSheetBackground = ColorPalette4.neutral9,
        timeBadgeBackground = ColorPalette4.neutral2,

        // Text colors
        primaryText = ColorPalette4.mutedText,
        secondaryText = ColorPalette4.neutral1,
        tertiaryText = ColorPalette4.mutedText,
        accentText = ColorPalette4.neutral7,

        // Accent colors
        accent = ColorPalette4.brand1,
        success = ColorPalette4.brand2,
        should = ColorPalette4.brand3,
        error = ColorPalette4.red1,
    )

    /**
     * Both getters return one shared instance, built once when DsThemes is first used.
     */
    fun getDarkTheme(): DsBrandColor = darkTheme

    /**
     * The light scheme uses brand1 to brand3 accents and red1 for errors, where the dark scheme
     * uses brand3 to brand5 and red2.
     */
    fun getLightTheme(): DsBrandColor = lightTheme
}
