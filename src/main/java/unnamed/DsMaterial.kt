/*
 * Builds Material 3 theme objects (color scheme, typography and shapes) from the design system's
 * own tokens. createColors reduces the brand to four colors and reuses them across the primary,
 * secondary and tertiary roles, taking every other slot from dsColorScheme or DsTheme.
 * createTypography maps BrandIconModel styles onto Material text slots and can only run inside
 * composition. createShapes turns DsTheme border radii into rounded corners. The three builders
 * share no state, so they can be called in any order.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable

internal object DsMaterial {

    /**
     * The primary, secondary and tertiary groups receive the same four colors, so they render
     * identically. For example, primary, secondary, tertiary and inversePrimary all equal
     * basePrimary, and every container slot equals baseSecondary.
     */
    fun createColors(
        dsColorScheme: DsColorScheme,
        brandColor: DsBrandColor?
    ): ColorScheme {
        // Each role falls back on its own. With brandColor null, all four come from DsPalette
        // and dsColorScheme.onAccent.
        val basePrimary = brandColor?.SurfaceBrand ?: DsTheme.brand.base
        val basePrimaryVariant = brandColor?.TextBrandStatic ?: dsColorScheme.onAccent
        val baseSecondary = brandColor?.SurfaceBrandLight ?: DsTheme.brand.light
        val baseSecondaryVariant = brandColor?.TextBrand ?: DsTheme.brand.base
        // Background, surface, error and outline slots are read directly from dsColorScheme; scrim
        // is the one slot here taken from DsTheme.colors.
        return ColorScheme(
            // --- Primary ---
            primary = basePrimary,
            onPrimary = basePrimaryVariant,
            primaryContainer = baseSecondary,
            onPrimaryContainer = baseSecondaryVariant,
            inversePrimary = basePrimary,
            // --- Secondary ---
            secondary = basePrimary,
            onSecondary = basePrimaryVariant,
            secondaryContainer = baseSecondary,
            onSecondaryContainer = baseSecondaryVariant,
            // --- Tertiary ---
            tertiary = basePrimary,
            onTertiary = basePrimaryVariant,
            tertiaryContainer = baseSecondary,
            onTertiaryContainer = baseSecondaryVariant,
            // --- Background & Surface ---
            background = dsColorScheme.background,
            onBackground = dsColorScheme.onBackground,
            surface = dsColorScheme.surface,
            onSurface = dsColorScheme.onBackground,
            surfaceVariant = dsColorScheme.background,
            onSurfaceVariant = dsColorScheme.onSurfaceVariant,
            surfaceTint = dsColorScheme.surface,
            inverseSurface = dsColorScheme.inverseSurface,
            inverseOnSurface = dsColorScheme.inverseOnSurface,
            // --- Error ---
            error = dsColorScheme.error,
            onError = dsColorScheme.onAccent,
            errorContainer = dsColorScheme.errorContainer,
            onErrorContainer = dsColorScheme.onErrorContainer,
            // --- Outline ---
            outline = dsColorScheme.outline,
            outlineVariant = dsColorScheme.outlineVariant,
            scrim = DsTheme.colors.scrim,
            // --- Surface containers ---
            surfaceBright = dsColorScheme.surfaceBright,
            surfaceContainer = dsColorScheme.inverseSurface,
            surfaceContainerHigh = dsColorScheme.background,
            surfaceContainerHighest = dsColorScheme.surfaceContainerHighest,
            surfaceContainerLow = dsColorScheme.surfaceContainerLow,
            surfaceContainerLowest = dsColorScheme.surfaceContainerLowest,
            surfaceDim = dsColorScheme.surfaceContainerLowest
        )
    }

    @Composable
    fun createTypography(
        dsTypography: BrandIconModel
    ): Typography {
        val typography = Typography(
            // --- Display ---
            displayLarge = dsTypography.display(),
            displayMedium = dsTypography.display(),
            displaySmall = dsTypography.display(),
            // --- Headline ---
            headlineLarge = dsTypography.headlineLarge(),
            headlineMedium = dsTypography.headlineMedium(),
            headlineSmall = dsTypography.headlineSmall(),
            // --- Title ---
            titleLarge = dsTypography.headlineSmall(),
            titleMedium = dsTypography.titleMedium(),
            titleSmall = dsTypography.titleSmall(),
            // --- Body ---
            bodyLarge = dsTypography.bodyLarge(),
            bodyMedium = dsTypography.bodyMedium(),
            bodySmall = dsTypography.bodySmall(),
            // --- Label ---
            labelLarge = dsTypography.label(),
            labelMedium = dsTypography.label(),
            labelSmall = dsTypography.labelSmall()
        )
        return typography
    }

    /**
     * Maps the five DsTheme radii, radiusXs through radiusXl, onto extraSmall through extraLarge,
     * with one RoundedCornerShape per size and the same radius on every corner.
     */
    fun createShapes(): Shapes {
        val theme = DsTheme
        return Shapes(
            extraSmall = RoundedCornerShape(theme.borders.radiusXs),
            small = RoundedCornerShape(theme.borders.radiusS),
            medium = RoundedCornerShape(theme.borders.radiusM),
            large = RoundedCornerShape(theme.borders.radiusL),
            extraLarge = RoundedCornerShape(theme.borders.radiusXl)
        )
    }
}
