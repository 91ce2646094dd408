/*
 * Maps a theme mode and the device's night-mode setting to a light or dark color scheme, then
 * looks up each chat color key in a fixed table for that scheme. The color scheme is not stored:
 * it is worked out again on every read from the current mode value, and for AutoSwitch from the
 * system night-mode state. colorSchemeUpdates re-emits whenever the mode flow or the configuration
 * observer emits. getColor and colorSchemeUpdates both go through colorScheme, so a color lookup
 * and an update always agree on which table applies. Subclasses inherit all of this and get a
 * single sans-serif font for every key.
 */
package com.yandex.quark.themes.defaults

import android.content.Context
import android.graphics.Typeface
import com.yandex.quark.contracts.theme.ColorScheme
import com.yandex.quark.contracts.theme.Font
import com.yandex.quark.contracts.theme.ThemeMode
import com.yandex.quark.utils.configuration.ConfigurationChangeObserver
import com.yandex.quark.utils.extension.isSystemNightModeActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Base theme for the chat UI based on the current mode
 *
 * @param mode Currently active [com.yandex.quark.contracts.theme.ThemeMode], converted to a
 * [com.yandex.quark.contracts.theme.ColorScheme]
 * @param context Will be used to observe configuration changes and to check the system night mode
 */
public abstract class AbstractChatUiTheme(
    mode: StateFlow<ThemeMode>,
    private val context: Context,
) : ChatUiTheme {

    /**
     * Kept as a property because the constructor parameter is not a val, and the colorScheme
     * getter needs to read mode.value at any later time.
     */
    private val mode: StateFlow<ThemeMode> = mode

    /**
     * Created once per theme instance. Kotlin runs property initializers in declaration order, so
     * this must stay above colorSchemeUpdates, which reads it while the object is being built. If
     * it were moved below, it would still be null when merge is called.
     */
    private val configurationChangeObserver: ConfigurationChangeObserver =
        ConfigurationChangeObserver.default(context)

    /**
     * Has a getter and no backing field, so each read re-evaluates the current mode. A change in
     * mode or system night mode therefore shows up on the next read without any caching step.
     */
    override val colorScheme: ColorScheme
        get() = when (mode.value) {
            ThemeMode.Dark -> ColorScheme.Dark
            ThemeMode.Light -> ColorScheme.Light
            // Only AutoSwitch asks the context, and it asks at read time. For example, with
            // AutoSwitch and system night mode on, this yields Dark. If night mode is turned off,
            // the next read yields Light, even when nobody is collecting colorSchemeUpdates.
            ThemeMode.AutoSwitch -> if (context.isSystemNightModeActive()) {
                ColorScheme.Dark
            } else {
                ColorScheme.Light
            }
        }

    /**
     * The values emitted by either source are ignored. Each emission only triggers a fresh read of
     * colorScheme. Because mode is a StateFlow, a new collector gets the current scheme at once.
     * Equal consecutive schemes are not filtered out, so a configuration change that leaves night
     * mode the same emits the same scheme again.
     */
    override val colorSchemeUpdates: Flow<ColorScheme> =
        merge(mode, configurationChangeObserver.configurationChanges)
            .map { colorScheme }

    /**
     * Picks the table through colorScheme, so AutoSwitch re-checks the system night mode on every
     * call. Example: AutoSwitch with night mode on resolves to Dark, then ChatBackground gives
     * NIGHT_BACKGROUND_PRIMARY, 0xFF000000.
     */
    override fun getColor(key: ChatColorKeys): Long = when (colorScheme) {
        ColorScheme.Dark -> getDarkModeColor(key)
        ColorScheme.Light -> getLightModeColor(key)
    }

    /**
     * The key is ignored. Every key gets the same sans-serif font at DEFAULT_TEXT_SIZE.
     */
    override fun getFont(key: ChatFontKeys): Font =
        Font(Typeface.SANS_SERIF, textSizePx = DEFAULT_TEXT_SIZE)

    /**
     * Silences static-analysis complexity and length warnings that come from having one branch per
     * key in this when.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    private fun getDarkModeColor(
        key: ChatColorKeys,
    ): Long = when (key) {
        // Several dark keys share one constant. For example, all four markdown table border and
        // divider keys resolve to NIGHT_FILL_PRIMARY, so changing that constant changes all of
        // them at once.
        ChatColorKeys.InputDisabledButtonIcon -> NIGHT_TEXT_AND_ICONS_TETRIARY
        ChatColorKeys.MarkdownTableBorderAlice -> NIGHT_FILL_PRIMARY
        ChatColorKeys.MarkdownTableBorderUser -> NIGHT_FILL_PRIMARY
        ChatColorKeys.MarkdownTableDividerAlice -> NIGHT_FILL_PRIMARY
        ChatColorKeys.MarkdownTableDividerUser -> NIGHT_FILL_PRIMARY
        ChatColorKeys.VideoModeIcon -> NIGHT_TEXT_AND_ICONS_SECONDARY
        // Resolves to 0x00000000, the same value as DAY_TRANSPARENT, so AliceBlockBackground,
        // SuggestBorder and InputBorder stay identical in both schemes.
        ChatColorKeys.AliceBlockBackground -> NIGHT_TRANSPARENT
        ChatColorKeys.AliceBlockText -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.ChatBackground -> NIGHT_BACKGROUND_PRIMARY
        ChatColorKeys.ChatSeparator -> NIGHT_FILL_PRIMARY
        ChatColorKeys.ChatTooltipBackground -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.ChatTooltipText -> NIGHT_BACKGROUND_PRIMARY
        ChatColorKeys.DateText -> NIGHT_TEXT_AND_ICONS_SECONDARY
        ChatColorKeys.SuggestBackground -> NIGHT_FILL_PRIMARY
        ChatColorKeys.SuggestBorder -> NIGHT_TRANSPARENT
        ChatColorKeys.SuggestText -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.ActionButtonBackground -> NIGHT_BUTTON_SECONDARY
        ChatColorKeys.ActionButtonText -> NIGHT_BUTTON_PRIMARY
        ChatColorKeys.AliceProButtonBackground -> NIGHT_ALICE_PRO_BUTTON_BACKGROUND
        ChatColorKeys.BottomSheetDialogHeader -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.EnglishTutorNewPracticeButtonBackground -> NIGHT_BUTTON_PRIMARY
        ChatColorKeys.EnglishTutorNewPracticeButtonText -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.EnglishTutorFinishingButtonBackground -> NIGHT_BUTTON_SECONDARY
        ChatColorKeys.EnglishTutorFinishingButtonText -> NIGHT_BUTTON_PRIMARY
        ChatColorKeys.EnglishTutorCompleteButtonBackground -> NIGHT_BUTTON_SECONDARY
        ChatColorKeys.EnglishTutorCompleteButtonText -> NIGHT_BUTTON_PRIMARY
        ChatColorKeys.FileTypeIconBackground -> NIGHT_FILL_PRIMARY
        ChatColorKeys.InputBackground -> NIGHT_FILL_PRIMARY
        ChatColorKeys.InputBorder -> NIGHT_TRANSPARENT
        ChatColorKeys.InputButtonBackground -> NIGHT_FILL_PRIMARY
        ChatColorKeys.InputButtonIcon -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.InputDisabledButtonBackground -> NIGHT_FILL_PRIMARY
        ChatColorKeys.InputFeedbackBackground -> NIGHT_FILL_PRIMARY
        ChatColorKeys.InputHint -> NIGHT_TEXT_AND_ICONS_SECONDARY
        ChatColorKeys.InputPanelBackground -> NIGHT_BACKGROUND_PRIMARY
        ChatColorKeys.InputSelectedButtonBackground -> NIGHT_BUTTON_SECONDARY
        ChatColorKeys.InputSelectedButtonIcon -> NIGHT_HYPERLINK_HIGHLIGHT
        ChatColorKeys.InputText -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.InputTextLimitWarning -> NIGHT_TEXT_INPUT_LIMIT_WARNING_TEXT
        ChatColorKeys.InputTextLimitWarningBackground -> NIGHT_TEXT_INPUT_LIMIT_WARNING
        ChatColorKeys.MarkdownCode -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.MarkdownCodeBackground -> NIGHT_CODE_BACKGROUND
        ChatColorKeys.MarkdownCodeBorder -> NIGHT_FILL_PRIMARY
        ChatColorKeys.MarkdownCodeInfo -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.MarkdownCodeInfoBackground -> NIGHT_CODE_INFO_BACKGROUND
        ChatColorKeys.MarkdownHyperlink -> NIGHT_HYPERLINK_HIGHLIGHT
        ChatColorKeys.MarkdownLinebreak -> NIGHT_LINEBREAK
        ChatColorKeys.MarkdownTableHeaderBackgroundAlice -> NIGHT_OTHER_SEPARATOR
        ChatColorKeys.MarkdownTableHeaderBackgroundUser -> NIGHT_TABLE_HEADER_BACKGROUND_USER
        ChatColorKeys.MarkdownTableRowBackgroundAlice -> NIGHT_BACKGROUND_PRIMARY
        ChatColorKeys.MarkdownTableRowBackgroundUser -> NIGHT_TABLE_ROW_BACKGROUND_USER
        ChatColorKeys.MarkdownThinkingHeader -> NIGHT_TEXT_AND_ICONS_SECONDARY
        ChatColorKeys.MarkdownThinkingProgress -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.MarkdownThinkingQuoteLine -> NIGHT_FILL_PRIMARY
        ChatColorKeys.ContextMenuBackground -> NIGHT_FILL_PRIMARY
        ChatColorKeys.ContextMenuItemIcon -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.ContextMenuItemTitle -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.ListMarkerColor -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.SnackbarBackground -> NIGHT_FILL_PRIMARY
        // StopButtonBackground resolves to VIOLET_100 in both tables, so in practice only
        // StopButtonText changes with the scheme.
        ChatColorKeys.StopButtonBackground -> VIOLET_100
        ChatColorKeys.StopButtonText -> NIGHT_HYPERLINK_HIGHLIGHT
        ChatColorKeys.TopAlertBackground -> NIGHT_TOP_ALERT_BACKGROUND
        ChatColorKeys.TopAlertButtonText -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.TopAlertTextAndIcons -> NIGHT_TOP_ALERT_TEXT_AND_ICONS
        ChatColorKeys.ThinkingDetailsBackground -> NIGHT_FILL_PRIMARY
        ChatColorKeys.ThinkingDetailsHeader -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.ThinkingDetailsTopGrapple -> NIGHT_TEXT_AND_ICONS_TETRIARY
        ChatColorKeys.UserBlockBackground -> NIGHT_FILL_PRIMARY
        ChatColorKeys.UserBlockText -> NIGHT_TEXT_AND_ICONS_PRIMARY

        // All four gallery foreground keys use NIGHT_TEXT_AND_ICONS_PRIMARY here, while the light
        // table uses NEUTRAL_50. Both hold 0xFFF4F4F6, so these keys look the same in either
        // scheme.
        ChatColorKeys.GalleryIndicator -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.GalleryCloseButtonIcon -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.GalleryButtonIcon -> NIGHT_TEXT_AND_ICONS_PRIMARY
        ChatColorKeys.GalleryButtonTitle -> NIGHT_TEXT_AND_ICONS_PRIMARY
        // The gallery background keys point to the same shared constants in both tables, so
        // changing one of these constants affects both schemes.
        ChatColorKeys.GalleryCloseButtonBackground -> GALLERY_CLOSE_BUTTON_BACKGROUND
        ChatColorKeys.GalleryInterceptionBackground -> GALLERY_INTERSECTION_BACKGROUND

        // The feedback button keys follow the same role pattern as the light table: the primary
        // background, the primary button color for text, and the tertiary text color while
        // loading.
        ChatColorKeys.UserBlockFeedbackButtonBackground -> NIGHT_BACKGROUND_PRIMARY
        ChatColorKeys.UserBlockFeedbackButtonText -> NIGHT_BUTTON_PRIMARY
        ChatColorKeys.UserBlockLoadingFeedbackButtonBackground -> NIGHT_BACKGROUND_PRIMARY
        ChatColorKeys.UserBlockLoadingFeedbackButtonText -> NIGHT_TEXT_AND_ICONS_TETRIARY
    }

    /**
     * Same exhaustiveness rule as getDarkModeColor. Both tables must list exactly the same set of
     * keys, or this file does not compile.
     */
    @Suppress("ComplexMethod", "CyclomaticComplexMethod", "LongMethod")
    private fun getLightModeColor(
        key: ChatColorKeys,
    ): Long = when (key) {
        // Many light entries use NEUTRAL_ constants directly, where the dark table uses role-named
        // NIGHT_ constants. To change a light color, edit the constant named in its own branch.
        ChatColorKeys.InputDisabledButtonIcon -> NEUTRAL_200
        ChatColorKeys.MarkdownTableBorderAlice -> NEUTRAL_50
        ChatColorKeys.MarkdownTableBorderUser -> NEUTRAL_50
        ChatColorKeys.MarkdownTableDividerAlice -> NEUTRAL_50
        ChatColorKeys.MarkdownTableDividerUser -> NEUTRAL_50
        ChatColorKeys.VideoModeIcon -> DAY_TEXT_AND_ICONS_SECONDARY
        ChatColorKeys.AliceBlockBackground -> DAY_TRANSPARENT
        ChatColorKeys.AliceBlockText -> NEUTRAL_500
        ChatColorKeys.ChatBackground -> DAY_BACKGROUND_PRIMARY
        ChatColorKeys.ChatSeparator -> NEUTRAL_50
        ChatColorKeys.ChatTooltipBackground -> NEUTRAL_500
        ChatColorKeys.ChatTooltipText -> DAY_BACKGROUND_PRIMARY
        ChatColorKeys.DateText -> DAY_TEXT_AND_ICONS_SECONDARY
        ChatColorKeys.SuggestBackground -> NEUTRAL_50
        ChatColorKeys.SuggestBorder -> DAY_TRANSPARENT
        ChatColorKeys.SuggestText -> NEUTRAL_500
        ChatColorKeys.ActionButtonBackground -> VIOLET_100
        ChatColorKeys.ActionButtonText -> DAY_BUTTON_PRIMARY
        ChatColorKeys.AliceProButtonBackground -> DAY_ALICE_PRO_BUTTON_BACKGROUND
        ChatColorKeys.BottomSheetDialogHeader -> NEUTRAL_500
        ChatColorKeys.EnglishTutorNewPracticeButtonBackground -> DAY_BUTTON_PRIMARY
        ChatColorKeys.EnglishTutorNewPracticeButtonText -> NEUTRAL_50
        ChatColorKeys.EnglishTutorFinishingButtonBackground -> VIOLET_100
        ChatColorKeys.EnglishTutorFinishingButtonText -> DAY_BUTTON_PRIMARY
        ChatColorKeys.EnglishTutorCompleteButtonBackground -> VIOLET_100
        ChatColorKeys.EnglishTutorCompleteButtonText -> DAY_BUTTON_PRIMARY
        ChatColorKeys.FileTypeIconBackground -> DAY_FILL_PRIMARY
        ChatColorKeys.InputBackground -> DAY_FILL_PRIMARY
        ChatColorKeys.InputBorder -> DAY_TRANSPARENT
        ChatColorKeys.InputButtonBackground -> NEUTRAL_50
        ChatColorKeys.InputButtonIcon -> NEUTRAL_500
        ChatColorKeys.InputDisabledButtonBackground -> NEUTRAL_50
        ChatColorKeys.InputFeedbackBackground -> DAY_FILL_PRIMARY
        ChatColorKeys.InputHint -> DAY_TEXT_AND_ICONS_SECONDARY
        ChatColorKeys.InputPanelBackground -> DAY_BACKGROUND_PRIMARY
        ChatColorKeys.InputSelectedButtonBackground -> VIOLET_100
        ChatColorKeys.InputSelectedButtonIcon -> DAY_HYPERLINK_HIGHLIGHT
        ChatColorKeys.InputText -> NEUTRAL_500
        ChatColorKeys.InputTextLimitWarning -> DAY_TEXT_INPUT_LIMIT_WARNING_TEXT
        ChatColorKeys.InputTextLimitWarningBackground -> DAY_TEXT_INPUT_LIMIT_WARNING
        // MarkdownCode resolves to DAY_BACKGROUND_PRIMARY, 0xFFFFFFFF, and it is drawn over
        // DAY_CODE_BACKGROUND, 0xFF1A1A1E. So code blocks keep light text on a dark background
        // even in the light scheme.
        ChatColorKeys.MarkdownCode -> DAY_BACKGROUND_PRIMARY
        ChatColorKeys.MarkdownCodeBackground -> DAY_CODE_BACKGROUND
        ChatColorKeys.MarkdownCodeBorder -> DAY_FILL_PRIMARY
        // This is the only place CODE_INFO is read.
        ChatColorKeys.MarkdownCodeInfo -> CODE_INFO
        ChatColorKeys.MarkdownCodeInfoBackground -> DAY_CODE_INFO_BACKGROUND
        ChatColorKeys.MarkdownHyperlink -> DAY_HYPERLINK_HIGHLIGHT
        ChatColorKeys.MarkdownLinebreak -> DAY_LINEBREAK
        ChatColorKeys.MarkdownTableHeaderBackgroundAlice -> DAY_OTHER_SEPARATOR
        ChatColorKeys.MarkdownTableHeaderBackgroundUser -> DAY_TABLE_HEADER_BACKGROUND_USER
        ChatColorKeys.MarkdownTableRowBackgroundAlice -> DAY_BACKGROUND_PRIMARY
        ChatColorKeys.MarkdownTableRowBackgroundUser -> DAY_TABLE_ROW_BACKGROUND_USER
        ChatColorKeys.MarkdownThinkingHeader -> DAY_TEXT_AND_ICONS_SECONDARY
        ChatColorKeys.MarkdownThinkingProgress -> NEUTRAL_500
        ChatColorKeys.MarkdownThinkingQuoteLine -> NEUTRAL_50
        // ContextMenuBackground uses DAY_OTHER_SEPARATOR here, while the dark table uses
        // NIGHT_FILL_PRIMARY for the same key.
        ChatColorKeys.ContextMenuBackground -> DAY_OTHER_SEPARATOR
        ChatColorKeys.ContextMenuItemIcon -> NEUTRAL_500
        ChatColorKeys.ContextMenuItemTitle -> NEUTRAL_500
        ChatColorKeys.ListMarkerColor -> NEUTRAL_500
        // SnackbarBackground is the only light entry that reads DAY_SNACKBAR_BACKGROUND. Its
        // value, 0xFF1A1A1A, is dark.
        ChatColorKeys.SnackbarBackground -> DAY_SNACKBAR_BACKGROUND
        ChatColorKeys.StopButtonBackground -> VIOLET_100
        ChatColorKeys.StopButtonText -> DAY_HYPERLINK_HIGHLIGHT
        ChatColorKeys.TopAlertBackground -> DAY_TOP_ALERT_BACKGROUND
        ChatColorKeys.TopAlertButtonText -> NEUTRAL_500
        ChatColorKeys.TopAlertTextAndIcons -> DAY_TOP_ALERT_TEXT_AND_ICONS
        ChatColorKeys.ThinkingDetailsBackground -> NEUTRAL_50
        ChatColorKeys.ThinkingDetailsHeader -> NEUTRAL_500
        ChatColorKeys.ThinkingDetailsTopGrapple -> NEUTRAL_200
        ChatColorKeys.UserBlockBackground -> DAY_FILL_PRIMARY
        ChatColorKeys.UserBlockText -> NEUTRAL_500

        ChatColorKeys.GalleryIndicator -> NEUTRAL_50
        ChatColorKeys.GalleryCloseButtonIcon -> NEUTRAL_50
        ChatColorKeys.GalleryButtonIcon -> NEUTRAL_50
        ChatColorKeys.GalleryButtonTitle -> NEUTRAL_50
        ChatColorKeys.GalleryCloseButtonBackground -> GALLERY_CLOSE_BUTTON_BACKGROUND
        ChatColorKeys.GalleryInterceptionBackground -> GALLERY_INTERSECTION_BACKGROUND

        ChatColorKeys.UserBlockFeedbackButtonBackground -> DAY_BACKGROUND_PRIMARY
        ChatColorKeys.UserBlockFeedbackButtonText -> DAY_BUTTON_PRIMARY
        ChatColorKeys.UserBlockLoadingFeedbackButtonBackground -> DAY_BACKGROUND_PRIMARY
        ChatColorKeys.UserBlockLoadingFeedbackButtonText -> DAY_TEXT_AND_ICONS_TETRIARY
    }

    public companion object {
        /**
         * These values are stored as Long because a literal such as 0xFFFFFFFF is above
         * Int.MAX_VALUE, and Kotlin types it as Long. Forcing these into Int would need an
         * explicit conversion, which flips the sign.
         */
        private const val CODE_INFO: Long = 0xFFF4F4F6

        /**
         * Several constants in this block hold the same value. For example, DAY_FILL_PRIMARY,
         * DAY_OTHER_SEPARATOR, CODE_INFO and NEUTRAL_50 are all 0xFFF4F4F6. Editing one of them
         * leaves the others unchanged.
         */
        private const val DAY_BACKGROUND_PRIMARY: Long = 0xFFFFFFFF
        private const val DAY_BUTTON_PRIMARY: Long = 0xFF7A55FF
        private const val DAY_OTHER_SEPARATOR: Long = 0xFFF4F4F6
        private const val DAY_TABLE_HEADER_BACKGROUND_USER: Long = 0xFFE6E6EA
        private const val DAY_HYPERLINK_HIGHLIGHT: Long = 0xFF7A55FF
        /**
         * The top byte here is 0x80, not the 0xFF used by most colors. It is copied unchanged into
         * NIGHT_LINEBREAK, so both schemes render MarkdownLinebreak the same way.
         */
        private const val DAY_LINEBREAK: Long = 0x80B9A8FF
        private const val DAY_FILL_PRIMARY: Long = 0xFFF4F4F6
        /**
         * All zero, the same as NIGHT_TRANSPARENT. Every key mapped to either of these gets
         * 0x00000000.
         */
        private const val DAY_TRANSPARENT: Long = 0x00000000
        private const val DAY_SNACKBAR_BACKGROUND: Long = 0xFF1A1A1A
        private const val DAY_TOP_ALERT_BACKGROUND: Long = 0xFFFFEDD1
        private const val DAY_TOP_ALERT_TEXT_AND_ICONS: Long = 0xFFC46031
        private const val DAY_CODE_BACKGROUND: Long = 0xFF1A1A1E
        private const val DAY_CODE_INFO_BACKGROUND: Long = 0xFF141417
        private const val DAY_TEXT_AND_ICONS_PRIMARY: Long = 0xFF141417
        private const val DAY_TABLE_ROW_BACKGROUND_USER: Long = 0xFFFFFFFF
        private const val DAY_BUTTON_SECONDARY: Long = 0xFFEFEBFF
        private const val DAY_BUTTON_TETRIARY: Long = 0xFFF4F4F6
        /**
         * Declared next to the DAY_ constants, but read by both tables: by ActionButtonBackground
         * and other light keys, and by StopButtonBackground in the dark table.
         */
        private const val VIOLET_100: Long = 0xFFEFEBFF
        private const val DAY_TEXT_AND_ICONS_TETRIARY: Long = 0xFFCBCBD2
        private const val DAY_TEXT_AND_ICONS_SECONDARY: Long = 0xFFA8A8B3
        private const val DAY_TEXT_AND_ICONS_BRAND: Long = 0xFF7A55FF
        private const val DAY_TEXT_INPUT_LIMIT_WARNING: Long = 0xFFFF4C52
        private const val DAY_TEXT_INPUT_LIMIT_WARNING_TEXT: Long = 0xFFFFFFFF
        private const val DAY_ALICE_PRO_BUTTON_BACKGROUND: Long = 0xFFFFFFFF

        /**
         * The dark table reads only NIGHT_ constants, the two gallery background constants, and
         * VIOLET_100. It reads none of the NEUTRAL_ values.
         */
        private const val NIGHT_BACKGROUND_PRIMARY: Long = 0xFF000000
        private const val NIGHT_BUTTON_PRIMARY: Long = 0xFF6B42FF
        private const val NIGHT_OTHER_SEPARATOR: Long = 0xFF141417
        private const val NIGHT_TABLE_HEADER_BACKGROUND_USER: Long = 0xFF25252B
        private const val NIGHT_HYPERLINK_HIGHLIGHT: Long = 0xFF7A55FF
        private const val NIGHT_LINEBREAK: Long = 0x80B9A8FF
        /**
         * Shared by many dark keys, including backgrounds, borders, separators and the snackbar. A
         * change here spreads widely.
         */
        private const val NIGHT_FILL_PRIMARY: Long = 0xFF141417
        private const val NIGHT_TRANSPARENT: Long = 0x00000000
        private const val NIGHT_SNACKBAR_BACKGROUND: Long = 0xFF141417
        private const val NIGHT_TOP_ALERT_BACKGROUND: Long = 0xFF572F24
        private const val NIGHT_TOP_ALERT_TEXT_AND_ICONS: Long = 0xFFEDA77E
        private const val NIGHT_CODE_BACKGROUND: Long = 0xFF1A1A1E
        private const val NIGHT_CODE_INFO_BACKGROUND: Long = 0xFF25252B
        private const val NIGHT_TEXT_AND_ICONS_PRIMARY: Long = 0xFFF4F4F6
        private const val NIGHT_TABLE_ROW_BACKGROUND_USER: Long = 0xFF1A1A1A
        private const val NIGHT_BUTTON_SECONDARY: Long = 0xFF26203D
        private const val NIGHT_BUTTON_TETRIARY: Long = 0xFF141417
        private const val NIGHT_TEXT_AND_ICONS_TETRIARY: Long = 0xFF7C7C8D
        private const val NIGHT_TEXT_AND_ICONS_SECONDARY: Long = 0xFFA8A8B3
        private const val NIGHT_TEXT_AND_ICONS_BRAND: Long = 0xFF7A55FF
        private const val NIGHT_TEXT_INPUT_LIMIT_WARNING: Long = 0xFFFF4C52
        private const val NIGHT_TEXT_INPUT_LIMIT_WARNING_TEXT: Long = 0xFFFFFFFF
        private const val NIGHT_ALICE_PRO_BUTTON_BACKGROUND: Long = 0xFF000000

        /**
         * The top bytes 0xCC and 0x1F differ from the usual 0xFF. The same value applies in both
         * schemes because both tables reference these constants.
         */
        private const val GALLERY_INTERSECTION_BACKGROUND: Long = 0xCC000000
        private const val GALLERY_INDICATOR: Long = 0xFFF4F4F6
        private const val GALLERY_CLOSE_BUTTON_ICON: Long = 0xFFF4F4F6
        private const val GALLERY_CLOSE_BUTTON_BACKGROUND: Long = 0x1FFFFFFF
        private const val GALLERY_BUTTON_ICON: Long = 0xFFF4F4F6
        private const val GALLERY_BUTTON_TITLE: Long = 0xFFF4F4F6

        /**
         * Among the shown methods, only getLightModeColor reads these, and it uses NEUTRAL_50,
         * NEUTRAL_200 and NEUTRAL_500.
         */
        private const val NEUTRAL_50: Long = 0xFFF4F4F6
        private const val NEUTRAL_100: Long = 0xFFE6E6EA
        private const val NEUTRAL_200: Long = 0xFFCBCBD2
        private const val NEUTRAL_400: Long = 0xFF7C7C8D
        private const val NEUTRAL_500: Long = 0xFF141417
        private const val NEUTRAL_600: Long = 0xFF1A1A1A

        /**
         * An Int passed by getFont as textSizePx for every ChatFontKeys value. Changing it resizes
         * all chat fonts together.
         */
        private const val DEFAULT_TEXT_SIZE = 14

        /**
         * Creates the default chat UI theme for the given mode.
         */
        public fun default(mode: StateFlow<ThemeMode>, context: Context): ChatUiTheme =
            DefaultChatUiTheme(mode, context)
    }
}
