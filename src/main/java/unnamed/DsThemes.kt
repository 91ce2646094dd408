/*
 * Holds two fixed DsBrandColor schemes, dark and light, built once from DsPalette entries and
 * returned by two getters. Both schemes fill the same roles (background layers, text and accent
 * colors) with different palette shades. For example, the dark background is neutral3 while the
 * light background is neutral2. Each getter returns the stored instance, so no scheme is rebuilt
 * per call.
 */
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
        background = DsPalette.neutral3,
        barBackground = DsPalette.neutral4,
        surface = DsPalette.neutral5,
        elevatedSurface = DsPalette.neutral6,
        overlay = DsPalette.neutral7,
        actionSheetBackground = DsPalette.neutral8,
        timeBadgeBackground = DsPalette.neutral3,

        // Text colors
        primaryText = DsPalette.contrastText,
        secondaryText = DsPalette.neutral9,
        tertiaryText = DsPalette.mutedText,
        accentText = DsPalette.neutral8,

        // Accent colors
        accent = DsPalette.brand3,
        success = DsPalette.brand4,
        should = DsPalette.brand5,
        error = DsPalette.red2,

    )

    /**
     * Light theme color scheme
     */
    private val lightTheme = DsBrandColor(
        // Background colors
        background = DsPalette.neutral2,
        barBackground = DsPalette.neutral3,
        surface = DsPalette.neutral4,
        elevatedSurface = DsPalette.neutral7,
        overlay = DsPalette.neutral8,
        actionSheetBackground = DsPalette.neutral9,
        timeBadgeBackground = DsPalette.neutral2,

        // Text colors
        primaryText = DsPalette.mutedText,
        secondaryText = DsPalette.neutral1,
        tertiaryText = DsPalette.mutedText,
        accentText = DsPalette.neutral7,

        // Accent colors
        accent = DsPalette.brand1,
        success = DsPalette.brand2,
        should = DsPalette.brand3,
        error = DsPalette.red1,
    )

    /**
     * Returns the single dark scheme instance held by this object; repeated calls yield the same
     * object.
     */
    fun getDarkTheme(): DsBrandColor = darkTheme

    /**
     * Returns the single light scheme instance; it is built once, like the dark one.
     */
    fun getLightTheme(): DsBrandColor = lightTheme
}
