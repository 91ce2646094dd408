package unnamed

/**
 * A theme's palettes (`ThemePalettes`): its colour sets and token groups; every one is a required
 * argument.
 */
class ThemePalette(
    val basePalette: UserColors,
    private val shapePalette: DsThemeCorners,
    private val textPalette: ColorPalette,
    private val elevationPalette: DsThemeElevations,
    private val opacityPalette: DsOpacities,
    private val borderPalette: DsThemeBorders,
    private val gradientPalette: DsGradient,
    private val iconPalette: IconGroup,
    private val animationPalette: DsEasing,
    private val colorPalette: ThemeColors,
    private val semanticColorPalette: ColorPalette,
    private val radiiPalette: DsThemeRadius,
    private val textStylePalette: UserColors
)
