package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.yx360.design.BrandTheme

/**
 * Main entry point to Design System themes
 * Provides unified access to all design tokens and theme configuration
 */
object Ds {

    /**
     * Color, BrandColor, IsDarkTheme, Typography and UserColor have composable getters, so they
     * can be read only from composable code and follow the theme in effect there.
     */
    val Color: DsColorScheme
        @Composable @ReadOnlyComposable
        get() = getLocalDsColor()

    val BrandColor: DsBrandColor
        @Composable @ReadOnlyComposable
        get() = getLocalDsBrandColor()

    val IsDarkTheme: Boolean
        @Composable @ReadOnlyComposable
        get() = getLocalDsIsDarkTheme()

    /**
     * The remaining members are fixed objects, the same in every composition.
     */
    val Spacing: IconGroup = IconGroup

    /**
     * Dimens, Shapes and Icons are private and reachable only inside Ds.
     */
    private val Dimens: DsDimens = DsDimens

    val Typography: BrandIconModel
        @Composable @ReadOnlyComposable
        get() = getLocalDsTypography()

    val Radii: SpacingConstants = SpacingConstants

    val Palette: ColorPalette4 = ColorPalette4

    val Gradients: DsGradient = DsGradient

    private val Shapes: DsShapes = DsShapes

    val Shadows: DimensSpec = DimensSpec

    val Elevations: DsElevations = DsElevations

    val Borders: DsBorders = DsBorders

    val Animations: DsAnimations = DsAnimations

    val Opacities: DsOpacities = DsOpacities

    private val Icons: DsIcons = DsIcons
    val UserColor: ThemeColors2
        @Composable @ReadOnlyComposable
        get() = getLocalDsUserColor()

    /**
     * Applies Design System theme to the app
     *
     * @param darkTheme Whether to use dark theme. Defaults to system theme when not specified
     * @param brandTheme The brand theme to apply, or null
     * @param dynamicColor Whether to use dynamic colors (disabled by default)
     * @param content The composable content that will use this theme
     */
    @Composable
    fun Theme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        brandTheme: BrandTheme? = null,
        dynamicColor: Boolean = false,
        content: @Composable () -> Unit
    ) {
        // DsTheme takes content before dynamicColor, unlike the order of Theme's own parameters.
        DsTheme(darkTheme, brandTheme, content, dynamicColor)
    }
}
