/*
 * Resolves header colors and fonts from a ThemeMode held in a StateFlow plus an Android Context.
 * The flow's current value is read on every colorScheme access rather than collected. Because
 * getColor reads colorScheme on every call, a mode change shows up on the next lookup without any
 * cached state. AutoSwitch defers to the context's system night-mode flag. getColor then picks the
 * light or dark table, and getFont loads a typeface resource through the context for each request.
 */
package com.yandex.quark.themes.defaults.header

import android.content.Context
import com.yandex.quark.contracts.theme.ColorScheme
import com.yandex.quark.contracts.theme.Font
import com.yandex.quark.contracts.theme.ThemeMode
import com.yandex.quark.themes.defaults.R
import com.yandex.quark.utils.extension.getFont
import com.yandex.quark.utils.extension.isSystemNightModeActive
import kotlinx.coroutines.flow.StateFlow

/**
 * Both constructor values are kept and read on demand; nothing subscribes to mode.
 */
internal class DefaultHeaderUiTheme(
    private val mode: StateFlow<ThemeMode>,
    private val context: Context
) : HeaderUiTheme {

    /**
     * Recomputed on each access, so two calls can disagree if mode or the system night mode
     * changes between them. For example, AutoSwitch with night mode active yields Dark, and the
     * same mode with night mode off yields Light.
     */
    override val colorScheme: ColorScheme
        get() = when (mode.value) {
            ThemeMode.Dark -> ColorScheme.Dark
            ThemeMode.Light -> ColorScheme.Light
            ThemeMode.AutoSwitch -> if (context.isSystemNightModeActive) {
                ColorScheme.Dark
            } else {
                ColorScheme.Light
            }
        }

    /**
     * Both tables are exhaustive when expressions with no else branch, so adding a HeaderColorKeys
     * entry fails to compile until each table maps it.
     */
    override fun getColor(key: HeaderColorKeys): Long = when (colorScheme) {
        ColorScheme.Light -> getLightModeColor(key)
        ColorScheme.Dark -> getDarkModeColor(key)
    }

    /**
     * Each call resolves the typeface through context again and returns a new Font; the sizes 17
     * and 11 are passed in as textSizePx.
     */
    override fun getFont(key: HeaderFontKeys): Font {
        return when (key) {
            HeaderFontKeys.Title -> Font(
                typeface = context.getFont(R.font.ys_display_bold),
                textSizePx = TITLE_FONT_SIZE
            )

            HeaderFontKeys.Subtitle -> Font(
                typeface = context.getFont(R.font.ys_text_regular),
                textSizePx = SUBTITLE_FONT_SIZE
            )
        }
    }

    @Suppress("Detekt.LongMethod", "Detekt.CyclomaticComplexMethod")
    private fun getDarkModeColor(key: HeaderColorKeys): Long {
        // Neutral250Color, Neutral600Color and DividerColor map to the same constants here as in
        // the light table, so they do not change with the scheme.
        return when (key) {
            HeaderColorKeys.Background -> NIGHT_BACKGROUND_PRIMARY
            HeaderColorKeys.Title -> NIGHT_TEXT_AND_ICONS_PRIMARY
            HeaderColorKeys.Subtitle -> NIGHT_TEXT_AND_ICONS_SECONDARY
            HeaderColorKeys.ButtonIcon -> NIGHT_TEXT_AND_ICONS_PRIMARY
            HeaderColorKeys.ButtonBackground -> NIGHT_BUTTON_TETRIARY
            HeaderColorKeys.MoreAnswersButtonTextColor -> NIGHT_TEXT_AND_ICONS_PRIMARY
            HeaderColorKeys.MoreAnswersButtonBackgroundColor -> NEUTRAL_600
            HeaderColorKeys.ModeSwitchBackgroundColor -> NEUTRAL_600
            HeaderColorKeys.ModeSwitchDropdownColor -> NIGHT_TEXT_AND_ICONS_PRIMARY
            HeaderColorKeys.BackgroundModalColor -> NIGHT_BUTTON_TETRIARY
            HeaderColorKeys.BackgroundModalColorHiddenTrial -> NIGHT_BUTTON_TETRIARY
            HeaderColorKeys.TextAndIconsPrimaryColor -> NIGHT_TEXT_AND_ICONS_PRIMARY
            HeaderColorKeys.TextAndIconsSecondaryColor -> NIGHT_TEXT_AND_ICONS_SECONDARY
            HeaderColorKeys.ProOutlineColor -> NIGHT_MODE_PRO_OUTLINE_COLOR
            HeaderColorKeys.Neutral250Color -> NEUTRAL_250
            HeaderColorKeys.Neutral600Color -> NEUTRAL_600
            HeaderColorKeys.DividerColor -> NEUTRAL_250
            HeaderColorKeys.GradientProButtonTextColor -> NIGHT_BUTTON_PRIMARY_INVERTED
            HeaderColorKeys.BackgroundProBannerHiddenColor -> NIGHT_MODE_PRO_OUTLINE_COLOR
        }
    }

    @Suppress("Detekt.LongMethod", "Detekt.CyclomaticComplexMethod")
    private fun getLightModeColor(key: HeaderColorKeys): Long {
        // ButtonIcon and ModeSwitchDropdownColor use NEUTRAL_500, which holds the same value as
        // DAY_TEXT_AND_ICONS_PRIMARY, so in light mode they match the Title color.
        return when (key) {
            HeaderColorKeys.Background -> DAY_BACKGROUND_PRIMARY
            HeaderColorKeys.Title -> DAY_TEXT_AND_ICONS_PRIMARY
            HeaderColorKeys.Subtitle -> DAY_TEXT_AND_ICONS_SECONDARY
            HeaderColorKeys.ButtonIcon -> NEUTRAL_500
            HeaderColorKeys.ButtonBackground -> DAY_BUTTON_TETRIARY
            HeaderColorKeys.MoreAnswersButtonTextColor -> DAY_MODE_MORE_ANSWERS_TEXT_COLOR
            HeaderColorKeys.MoreAnswersButtonBackgroundColor -> NEUTRAL_0
            HeaderColorKeys.ModeSwitchBackgroundColor -> NEUTRAL_50
            HeaderColorKeys.ModeSwitchDropdownColor -> NEUTRAL_500
            HeaderColorKeys.BackgroundModalColor -> NEUTRAL_0
            HeaderColorKeys.BackgroundModalColorHiddenTrial -> NEUTRAL_0
            HeaderColorKeys.TextAndIconsPrimaryColor -> DAY_MODE_SETTINGS_TEXT_COLOR
            HeaderColorKeys.TextAndIconsSecondaryColor -> DAY_TEXT_AND_ICONS_SECONDARY
            HeaderColorKeys.ProOutlineColor -> DAY_MODE_PRO_OUTLINE_COLOR
            HeaderColorKeys.Neutral250Color -> NEUTRAL_250
            HeaderColorKeys.Neutral600Color -> NEUTRAL_600
            HeaderColorKeys.DividerColor -> NEUTRAL_250
            HeaderColorKeys.GradientProButtonTextColor -> NEUTRAL_0
            HeaderColorKeys.BackgroundProBannerHiddenColor -> DAY_MODE_PRO_OUTLINE_COLOR
        }
    }

    /**
     * Colors are stored as Long values, and several names share one value. For example, NEUTRAL_0,
     * DAY_BACKGROUND_PRIMARY and both BUTTON_PRIMARY_INVERTED constants are all 4294967295L, so
     * editing one name changes only the keys that reference that name.
     */
    companion object {

        private const val TITLE_FONT_SIZE = 17
        private const val SUBTITLE_FONT_SIZE = 11
        private const val DAY_MODE_PRO_OUTLINE_COLOR = 4294440447L
        private const val DAY_MODE_SETTINGS_TEXT_COLOR = 4280624428L
        private const val DAY_MODE_MORE_ANSWERS_TEXT_COLOR = 4286207487L
        private const val DAY_BACKGROUND_PRIMARY = 4294967295L
        private const val DAY_BUTTON_PRIMARY_INVERTED = 4294967295L
        private const val DAY_TEXT_AND_ICONS_SECONDARY = 4289243315L
        private const val DAY_TEXT_AND_ICONS_PRIMARY = 4279505943L
        private const val DAY_BUTTON_TETRIARY = 4294243574L

        /**
         * Night constants reuse day values in swapped roles: NIGHT_TEXT_AND_ICONS_PRIMARY equals
         * DAY_BUTTON_TETRIARY, and NIGHT_BUTTON_TETRIARY equals DAY_TEXT_AND_ICONS_PRIMARY. The
         * two TEXT_AND_ICONS_SECONDARY values are identical.
         */
        private const val NIGHT_BACKGROUND_PRIMARY = 4278190080L
        private const val NIGHT_BUTTON_PRIMARY_INVERTED = 4294967295L
        private const val NIGHT_TEXT_AND_ICONS_SECONDARY = 4289243315L
        private const val NIGHT_TEXT_AND_ICONS_PRIMARY = 4294243574L
        private const val NIGHT_BUTTON_TETRIARY = 4279505943L
        private const val NIGHT_MODE_PRO_OUTLINE_COLOR = 4280624428L

        private const val NEUTRAL_500 = 4279505943L
        private const val NEUTRAL_250 = 4293913599L
        private const val NEUTRAL_600 = 4279900702L
        private const val NEUTRAL_50 = 4294243574L
        private const val NEUTRAL_0 = 4294967295L
    }
}
