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

private val LocalDsShapes = staticCompositionLocalOf<ColorPalette3> { messageError() }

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
    val currentPaletteType = if (isDark) ThemePalettes.DarkPalette else ThemePalettes.lightPalette
    val extendedColors = if (brandTheme != null) selectBrandUnit(currentTypography, brandTheme) else null
    val brandIcons = if (brandTheme != null) brandIcon(BrandTypography, brandTheme) else null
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
        applyStatusBarColor(
            isDark,
            currentColors
        )
    }

    // ========== compose material ===========
    val colorMaterial = DsMaterialTheme.createColors(
        currentColors,
        extendedColors
    )
    val shapesMaterial = DsMaterialTheme.createShapes()
    val typographyMaterial = DsMaterialTheme.createTypography(resolvedBrandIcons)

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
    shapes: ColorPalette3,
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
