package unnamed

/**
 * Groups thirteen named palettes, one per hue family plus Gray; every one is a required argument.
 */
class ColorPalette3(
    private val Violet: ColorPalette,
    private val Blue: ColorPalette,
    private val Sky: ColorPalette,
    private val Cyan: ColorPalette,
    private val Red: ColorPalette,
    private val Pink: ColorPalette,
    private val Orange: ColorPalette,
    private val Yellow: ColorPalette,
    private val GreenYellow: ColorPalette,
    private val Lime: ColorPalette,
    private val Green: ColorPalette,
    private val Teal: ColorPalette,
    private val Gray: ColorPalette
)
