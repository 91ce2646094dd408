package unnamed

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * The design system's colour scheme as `DsTheme(...)` provides it and `DsMaterial.createColors`
 * maps it onto Material's roles (the members it reads). The brand's own values are not in the first
 * commit: the light scheme repeats the built tokens (`DsThemeColors`), the dark one mirrors them.
 */
data class DsColorScheme(
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurfaceVariant: Color,
    val inverseSurface: Color,
    val inverseOnSurface: Color,
    val error: Color,
    val onAccent: Color,
    val errorContainer: Color,
    val onErrorContainer: Color,
    val outline: Color,
    val outlineVariant: Color,
    val surfaceBright: Color,
    val surfaceContainerHighest: Color,
    val surfaceContainerLow: Color,
    val surfaceContainerLowest: Color,
    val statusBarColor: Color = background,
)

/** The light and dark schemes `DsTheme(...)` picks from by its dark flag. */
object DsColorSchemeProvider {
    private val light = DsColorScheme(
        background = DsThemeColors.background,
        onBackground = DsThemeColors.textPrimary,
        surface = DsThemeColors.surface,
        onSurfaceVariant = DsThemeColors.textSecondary,
        inverseSurface = DsThemeColors.surfaceStaticDark,
        inverseOnSurface = DsThemeColors.textStaticLight,
        error = DsThemeColors.stateDangerBase,
        onAccent = DsThemeColors.white,
        errorContainer = Color(0xFFFDE3E2),
        onErrorContainer = DsThemeColors.stateDangerActive,
        outline = DsThemeColors.divider,
        outlineVariant = DsThemeColors.backgroundPressed,
        surfaceBright = DsThemeColors.surface,
        surfaceContainerHighest = DsThemeColors.backgroundPressed,
        surfaceContainerLow = DsThemeColors.background,
        surfaceContainerLowest = DsThemeColors.surface,
    )

    private val dark = DsColorScheme(
        background = Color(0xFF121214),
        onBackground = Color(0xFFF2F3F5),
        surface = Color(0xFF1E1F22),
        onSurfaceVariant = Color(0xFFA3A7B0),
        inverseSurface = DsThemeColors.surfaceStaticLight,
        inverseOnSurface = DsThemeColors.textStaticDark,
        error = Color(0xFFFF5C57),
        onAccent = DsThemeColors.white,
        errorContainer = Color(0xFF4A1614),
        onErrorContainer = Color(0xFFFFB4B0),
        outline = Color(0xFF3A3B3F),
        outlineVariant = Color(0xFF2A2B2F),
        surfaceBright = Color(0xFF2A2B2F),
        surfaceContainerHighest = Color(0xFF3A3B3F),
        surfaceContainerLow = Color(0xFF121214),
        surfaceContainerLowest = Color(0xFF0A0A0B),
    )

    fun lightScheme(): DsColorScheme = light

    fun darkScheme(): DsColorScheme = dark
}

/**
 * Each service's brand colours (`ServiceSet`, one `DsBrandColor` a service) for the light and the
 * dark theme: the surfaces, lines, texts and links of the service's accent.
 */
object ServiceSetProvider {
    private fun services(isDark: Boolean) = ServiceSet(
        Mail = brandColors(Color(0xFF1F6FE5), isDark),
        Messenger = brandColors(Color(0xFF5B3FD9), isDark),
        Disk = brandColors(Color(0xFF2A9DF4), isDark),
        Calendar = brandColors(Color(0xFFE5322D), isDark),
        Telemost = brandColors(Color(0xFF7A3FE5), isDark),
        Tables = brandColors(Color(0xFF1EA84B), isDark),
        Docs = brandColors(Color(0xFF3D7BF5), isDark),
        Pres = brandColors(Color(0xFFF57C00), isDark),
        Magic = brandColors(Color(0xFFA64DFF), isDark),
        Concept = brandColors(Color(0xFF00A3A3), isDark),
        YangoPhoto = brandColors(Color(0xFFFF3D71), isDark),
    )

    private val light = services(isDark = false)
    private val dark = services(isDark = true)

    fun lightServices(): ServiceSet = light

    fun darkServices(): ServiceSet = dark

    /** Hovered and pressed darken the fill, the light fills are the accent over the page. */
    private fun brandColors(accent: Color, isDark: Boolean): DsBrandColor {
        val page = if (isDark) Color.Black else Color.White
        return DsBrandColor(
            SurfaceBrand = accent,
            SurfaceBrandHovered = accent.mix(Color.Black, 0.1f),
            SurfaceBrandPressed = accent.mix(Color.Black, 0.2f),
            SurfaceBrandLight = page.mix(accent, 0.12f),
            SurfaceBrandLightHovered = page.mix(accent, 0.18f),
            SurfaceBrandLightPressed = page.mix(accent, 0.24f),
            LineBrand = accent,
            MiscLineFocus = accent.copy(alpha = 0.5f),
            TextBrand = if (isDark) Color.White.mix(accent, 0.7f) else accent,
            TextBrandStatic = Color.White,
            ShadowBrand = accent.copy(alpha = 0.3f),
            TextLink = accent,
            TextLinkHovered = accent.mix(Color.Black, 0.1f),
            TextLinkPressed = accent.mix(Color.Black, 0.2f),
            TextLinkVisited = accent.mix(Color.Black, 0.3f),
        )
    }

    private fun Color.mix(other: Color, fraction: Float) = Color(
        red + (other.red - red) * fraction,
        green + (other.green - green) * fraction,
        blue + (other.blue - blue) * fraction,
        alpha,
    )
}

// The brand's colours and typography, provided only where `DsTheme(...)` is given a brand theme;
// reading them elsewhere throws, as the theme's other locals do.
private val LocalDsBrandColor = staticCompositionLocalOf<DsBrandColor> { brandError() }

private val LocalDsBrandTypography = staticCompositionLocalOf<BrandIconModel> { brandError() }

private fun brandError(): Nothing =
    throw IllegalArgumentException("Brand theme is not set. Use Ds.Theme with a brand theme to provide")

/** Provides the brand theme's colours and typography to [content]. */
@Composable
internal fun BrandThemeProvider(
    brandColor: DsBrandColor,
    typography: BrandIconModel,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalDsBrandColor provides brandColor,
        LocalDsBrandTypography provides typography,
        content = content,
    )
}

@Composable
@ReadOnlyComposable
fun getLocalDsBrandColor(): DsBrandColor = LocalDsBrandColor.current

@Composable
@ReadOnlyComposable
fun getLocalDsTypography(): BrandIconModel = LocalDsBrandTypography.current

/** The user-facing colours of the palette `DsTheme(...)` provides (its base palette). */
@Composable
@ReadOnlyComposable
fun getLocalDsUserColor(): UserColors = LocalDsShapes.current.basePalette

/** The typography used where no brand theme is given: the first of the brand typographies. */
fun defaultIconModel(): BrandIconModel = BrandIconModel(DsBrandTypographies.getMobileTypography())

/**
 * Colours the status bar (`ApplyStatusBarColor` hands the scheme's colour), dark icons on a light
 * theme; nothing where the composition has no activity window.
 */
@Composable
internal fun SetStatusBarColor(isDark: Boolean, color: Color) {
    val view = LocalView.current
    SideEffect {
        var context = view.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        val window = (context as? Activity)?.window ?: return@SideEffect
        @Suppress("DEPRECATION")
        window.statusBarColor = color.toArgb()
        WindowCompat.getInsetsController(window, view).setAppearanceLightStatusBars(!isDark)
    }
}
