package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import com.yx360.design.BrandTheme

// Values provided by [DsTheme]; reading them outside its content throws.
private val LocalDsColors = staticCompositionLocalOf<DsColorScheme> { messageError() }

private val LocalDsTypography = staticCompositionLocalOf<ServiceSet> { messageError() }

internal val LocalDsShapes = staticCompositionLocalOf<ThemePalette> { messageError() }

private val LocalIsDarkTheme = staticCompositionLocalOf<Boolean> { messageError() }

/**
 * @param applyStatusBar Применять цвет к statusBar
 */
@Composable
public fun DsTheme(
    isDark: Boolean = isSystemInDarkTheme(),
    brandTheme: BrandTheme? = null,
    content: @Composable () -> Unit,
    applyStatusBar: Boolean = true
) {
    val currentColors = if (isDark) DsColorSchemeProvider.darkScheme() else DsColorSchemeProvider.lightScheme()

    val currentTypography = if (isDark) ServiceSetProvider.darkServices() else ServiceSetProvider.lightServices()
    val currentPaletteType = if (isDark) ThemePalettes.darkPalette else ThemePalettes.lightPalette
    val extendedColors = if (brandTheme != null) currentTypography.selectBrandUnit(brandTheme) else null
    val brandIcons = if (brandTheme != null) DsBrandTypographies.brandIcon(brandTheme) else null
    // Without a brand theme, the default icon model is used. The Material typography below is
    // built from it either way.
    val resolvedBrandIcons = brandIcons ?: defaultIconModel()

    // ========== fixed service brand icons ===========
    var themedContent = content
    // Content is wrapped only when a brand theme gives extended colors. Otherwise it runs
    // unwrapped.
    if (extendedColors != null) {
        themedContent = { BrandThemeProvider(extendedColors, resolvedBrandIcons, content) }
    }

    // ========== dependent ds components ===========
    if (applyStatusBar) {
        // The status-bar color follows the same dark flag as the color scheme.
        ApplyStatusBarColor(
            isDark,
            currentColors
        )
    }

    // ========== compose material ===========
    val colorMaterial = DsMaterial.createColors(
        currentColors,
        extendedColors
    )
    val shapesMaterial = DsMaterial.createShapes()
    val typographyMaterial = DsMaterial.createTypography(resolvedBrandIcons)

    // ProvideResources runs inside MaterialTheme's content, so themedContent sees both the
    // Material values and the Ds locals. When brand content is present, the brand provider is
    // nested inside them as well.
    MaterialTheme(
        colorScheme = colorMaterial,
        shapes = shapesMaterial,
        typography = typographyMaterial,
        content = {
            ProvideResources(currentColors, currentTypography, currentPaletteType, isDark, themedContent)
        }
    )
}

/**
 * @param colors Цвета для провайдинга
 * @param services Сервисные кит для провайдинга
 * @param shapes Палитра для провайдинга
 * @param isDark Флаг темной темы
 */
@Composable
private fun ProvideResources(
    colors: DsColorScheme,
    services: ServiceSet,
    shapes: ThemePalette,
    isDark: Boolean,
    content: @Composable () -> Unit
) {
    // These are static locals, so a change to any provided value recomposes the whole content
    // subtree rather than just its readers.
    CompositionLocalProvider(
        LocalDsColors provides colors,
        LocalDsTypography provides services,
        LocalDsShapes provides shapes,
        LocalIsDarkTheme provides isDark,
        content = content
    )
}

/**
 * This throws IllegalArgumentException when read outside DsTheme content.
 */
public val LocalDsColor: DsColorScheme
    @Composable
    @ReadOnlyComposable
    get() {
        return LocalDsColors.current
    }

public val LocalDsIsDarkTheme: Boolean
    @Composable
    @ReadOnlyComposable
    get() {
        return LocalIsDarkTheme.current
    }

/**
 * Every Ds local uses this default, so the message names colors even when another value is
 * missing.
 */
private fun messageError(): Nothing {
    throw IllegalArgumentException("Colors are not set. Use Ds.Theme context to provide")
}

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
        get() = LocalDsColor

    val BrandColor: DsBrandColor
        @Composable @ReadOnlyComposable
        get() = getLocalDsBrandColor()

    val IsDarkTheme: Boolean
        @Composable @ReadOnlyComposable
        get() = LocalDsIsDarkTheme

    /**
     * The remaining members are fixed objects, the same in every composition.
     */
    val Spacing: DsThemeSpacing = DsThemeSpacing

    /**
     * Dimens, Shapes and Icons are private and reachable only inside Ds.
     */
    private val Dimens: DsThemeSizes = DsThemeSizes

    val Typography: BrandIconModel
        @Composable @ReadOnlyComposable
        get() = getLocalDsTypography()

    val Radii: DsThemeRadius = DsThemeRadius

    val Palette: DsPalette = DsPalette

    val Gradients: DsGradient = DsGradient

    private val Shapes: DsThemeCorners = DsThemeCorners

    val Shadows: DimensSpec = DimensSpec

    val Elevations: DsThemeElevations = DsThemeElevations

    val Borders: DsThemeBorders = DsThemeBorders

    val Animations: DsEasing = DsEasing

    val Opacities: DsOpacities = DsOpacities

    private val Icons: IconGroup = IconGroup
    val UserColor: UserColors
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
        // DsTheme takes content as its third parameter, unlike the order of Theme's own parameters.
        DsTheme(darkTheme, brandTheme, content)
    }
}
