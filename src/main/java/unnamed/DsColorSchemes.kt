/*
 * Holds the light and dark DsBrandColor sets as eagerly built object-level values. Each set is
 * made in a run block that aliases DsPalette and maps its neutral and signal tones to named roles.
 */
package unnamed

/**
 * Light and dark brand colors both come from DsPalette and share the same stripe color.
 */
object DsColorSchemes {

    /**
     * Light uses neutral300 for primary, background and surface, and the primary1 to primary4
     * steps climb from neutral500 to neutral800.
     */
    val lightPalette = run {
        val palette = DsPalette
        DsBrandColor(
            primary = palette.neutral300,
            onPrimary = palette.neutral400,
            primary1 = palette.neutral500,
            primary2 = palette.neutral600,
            primary3 = palette.neutral700,
            primary4 = palette.neutral800,
            background = palette.neutral300,
            surface = palette.neutral300,
            onBackground = palette.neutral400,
            stripe = palette.stripe,
            inverse = palette.neutral800,
            r = palette.signal300,
            y = palette.signal400,
            gr = palette.signal500,
            contrast = palette.contrastLight,
        )
    }

    /**
     * Dark uses neutral200 for primary, background and surface. Its primary2 to primary4 steps sit
     * one tone above the light ones (700 to 900), and r, y and gr take signal100 to signal300.
     */
    val darkPalette = run {
        val palette = DsPalette
        DsBrandColor(
            primary = palette.neutral200,
            onPrimary = palette.neutral300,
            primary1 = palette.neutral400,
            primary2 = palette.neutral700,
            primary3 = palette.neutral800,
            primary4 = palette.neutral900,
            background = palette.neutral200,
            surface = palette.neutral200,
            onBackground = palette.neutral100,
            stripe = palette.stripe,
            inverse = palette.neutral700,
            r = palette.signal100,
            y = palette.signal200,
            gr = palette.signal300,
            contrast = palette.contrastDark,
        )
    }
}
