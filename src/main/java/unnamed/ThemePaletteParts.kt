package unnamed

import androidx.compose.ui.graphics.Color

/*
 * The parts of the theme palettes (`ThemePalettes`, `ThemePalette`) that no file declares, written
 * from their callers: the token groups are the built `DsTheme` groups (the same in light and dark),
 * the colour sets hold the colours their callers name. The brand's own palette values are not in
 * the first commit: the colours are plain values, taken from the built tokens where the name says
 * which.
 */

/** The design system's opacity tokens (no caller reads one). */
object DsOpacities

object ShapePresets {
    val lightShapes: DsThemeCorners = DsThemeCorners
    val darkShapes: DsThemeCorners = DsThemeCorners
}

object ElevationPresets {
    val lightElevations: DsThemeElevations = DsThemeElevations
    val darkElevations: DsThemeElevations = DsThemeElevations
}

object OpacityPresets {
    val lightOpacities: DsOpacities = DsOpacities
    val darkOpacities: DsOpacities = DsOpacities
}

object BorderPresets {
    val lightBorders: DsThemeBorders = DsThemeBorders
    val darkBorders: DsThemeBorders = DsThemeBorders
}

object GradientPresets {
    val lightGradients: DsGradient = DsGradient
    val darkGradients: DsGradient = DsGradient
}

object IconPresets {
    val lightIcons: IconGroup = IconGroup
    val darkIcons: IconGroup = IconGroup
}

object AnimationPresets {
    val lightAnimations: DsEasing = DsEasing
    val darkAnimations: DsEasing = DsEasing
}

object RadiusPresets {
    val lightRadii: DsThemeRadius = DsThemeRadius
    val darkRadii: DsThemeRadius = DsThemeRadius
}

/** The user-facing colours (`Ds.UserColor`): messages, chats, dividers, times. */
data class UserColors(
    val sentMessageBackground: Color,
    val sentMessageText: Color,
    val sentMessageTextSecondary: Color,
    val receivedMessageBackground: Color,
    val receivedMessageText: Color,
    val receivedMessageTextSecondary: Color,
    val sentChatsBackground: Color,
    val receivedChatTextSecondary: Color,
    val dividerColor: Color,
    val timeTextColor: Color,
)

/** Text, background and control colours of a theme (`ThemeColorSchemes`); requests have none yet. */
data class ThemeColors(
    val mainText: Color,
    val secondaryText: Color,
    val tertiaryText: Color,
    val backgroundPrimary: Color,
    val backgroundSecondary: Color,
    val backgroundTertiary: Color,
    val controlsPrimary: Color,
    val controlsSecondary: Color,
    val controlsTertiary: Color,
    val controlsInverted: Color,
    val requestsPrimary: Color?,
)

/**
 * A palette of ten colours (`ThemePresets`, `ColorSchemePresets`: the callers pass them by
 * position); its companion holds the named steps of the hue ramps (`ColorTokens`) and the text,
 * background and control colours (`ThemeColorSchemes`).
 */
data class ColorPalette(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val surface: Color,
    val onSurface: Color,
    val outline: Color,
    val accent: Color,
    val border: Color,
    val error: Color,
    val inverse: Color,
) {
    companion object {
        // Step n of a ramp of the hue: 1 the lightest, 17 the darkest.
        private fun step(hue: Float, saturation: Float, n: Int) =
            Color.hsl(hue, saturation, 0.97f - n * 0.05f)

        val neutral1 = step(0f, 0f, 1)
        val neutral3 = step(0f, 0f, 3)
        val neutral4 = step(0f, 0f, 4)
        val neutral5 = step(0f, 0f, 5)
        val neutral6 = step(0f, 0f, 6)
        val neutral7 = step(0f, 0f, 7)
        val neutral9 = step(0f, 0f, 9)
        val neutral12 = step(0f, 0f, 12)
        val neutral17 = step(0f, 0f, 17)
        val grey3 = step(220f, 0.08f, 3)
        val grey4 = step(220f, 0.08f, 4)
        val grey7 = step(220f, 0.08f, 7)
        val grey9 = step(220f, 0.08f, 9)
        val grey10 = step(220f, 0.08f, 10)
        val red4 = step(2f, 0.78f, 4)
        val red5 = step(2f, 0.78f, 5)
        val red10 = step(2f, 0.78f, 10)
        val red11 = step(2f, 0.78f, 11)
        val violet3 = step(252f, 0.68f, 3)
        val violet4 = step(252f, 0.68f, 4)
        val violet5 = step(252f, 0.68f, 5)
        val violet9 = step(252f, 0.68f, 9)
        val violet10 = step(252f, 0.68f, 10)
        val lavender3 = step(270f, 0.6f, 3)
        val lavender4 = step(270f, 0.6f, 4)
        val lavender5 = step(270f, 0.6f, 5)
        val lavender9 = step(270f, 0.6f, 9)
        val lavender10 = step(270f, 0.6f, 10)
        val pink3 = step(330f, 0.72f, 3)
        val pink4 = step(330f, 0.72f, 4)
        val pink5 = step(330f, 0.72f, 5)
        val pink9 = step(330f, 0.72f, 9)
        val pink10 = step(330f, 0.72f, 10)

        val textPrimary = DsThemeColors.textPrimary
        val textSecondary = DsThemeColors.textSecondary
        val textTertiary = DsThemeColors.neutral
        val textAccent = DsThemeColors.textStaticLight
        val backgroundPrimary = DsThemeColors.surface
        val backgroundSecondary = DsThemeColors.background
        val backgroundTertiary = DsThemeColors.backgroundPressed
        val controlSecondary = DsThemeColors.textSecondary
        val controlTertiary = DsThemeColors.neutral
        val controlTertiaryAccent = DsThemeColors.neutralLight
        val controlInverted = DsThemeColors.white
    }
}

// The named colours `UserColorPresets` and `TextStyles` read from the palette.
val DsPalette.primary: Color get() = DsThemeBrand.base
val DsPalette.primaryLight: Color get() = DsThemeBrand.content
val DsPalette.primaryLighter: Color get() = DsThemeBrand.content.copy(alpha = 0.7f)
val DsPalette.primaryDark: Color get() = DsThemeBrand.active
val DsPalette.surface: Color get() = DsThemeColors.surface
val DsPalette.onSurface: Color get() = DsThemeColors.textPrimary
val DsPalette.onSurfaceVariant: Color get() = DsThemeColors.textSecondary
val DsPalette.outline: Color get() = DsThemeColors.divider
val DsPalette.outlineVariant: Color get() = DsThemeColors.backgroundPressed
val DsPalette.timeText: Color get() = DsThemeColors.textSecondary

fun DsPalette.regularColor(): Color = DsThemeColors.textPrimary
fun DsPalette.regularComponent(): Color = DsThemeColors.textSecondary
fun DsPalette.regularLink(): Color = DsThemeColors.stateInfoBase
fun DsPalette.regularSuccess(): Color = DsThemeColors.stateSuccessBase
fun DsPalette.regularDanger(): Color = DsThemeColors.stateDangerBase
fun DsPalette.regularWarning(): Color = DsThemeColors.stateWarningBase
fun DsPalette.regularNeutral(): Color = DsThemeColors.neutral
fun DsPalette.regularSpecial(): Color = DsThemeColors.plusStart
fun DsPalette.linkPrimary(): Color = DsThemeColors.stateInfoBase
fun DsPalette.boldColor(): Color = DsThemeColors.textStaticDark
fun DsPalette.boldSuccess(): Color = DsThemeColors.stateSuccessActive
fun DsPalette.boldDanger(): Color = DsThemeColors.stateDangerActive
fun DsPalette.boldWarning(): Color = DsThemeColors.stateWarningActive
fun DsPalette.boldSpecial(): Color = DsThemeColors.plusEnd
