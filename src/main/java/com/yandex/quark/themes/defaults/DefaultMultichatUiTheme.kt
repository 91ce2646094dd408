/*
 * Resolves multichat colors and fonts from a theme-mode flow and an Android context. getColor
 * first reads colorScheme, which maps the flow's current mode to Dark or Light and consults the
 * system night setting only under AutoSwitch. It then looks the key up in the matching day or
 * night table of constant Long values. Nothing is cached, so every lookup reflects the mode at
 * call time, while fonts do not depend on the scheme.
 */
package com.yandex.quark.themes.defaults

import android.content.Context

import com.yandex.quark.contracts.theme.ColorScheme
import com.yandex.quark.contracts.theme.Font
import com.yandex.quark.contracts.theme.ThemeMode
import com.yandex.quark.utils.extension.getFont
import com.yandex.quark.utils.extension.isSystemNightModeActive

import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps no mutable state of its own; whoever owns the mode flow can change its value and see new
 * colors on the next lookup.
 */
class DefaultMultichatUiTheme(
    private val mode: StateFlow<ThemeMode>,
    private val context: Context
) : MultichatUiTheme {

    /**
     * Color values are hex literals above Int range, so Kotlin types them as Long, matching
     * getColor's return type. Day and night constants come in pairs; some pairs hold the same
     * value, such as the secondary text one.
     */
    companion object {
        private const val CHAT_LIST_TITLE_FONT_SIZE = 28
        private const val NEW_CHAT_BUTTON_FONT_SIZE = 17
        private const val CHAT_LIST_FOLDER_TITLE_FONT_SIZE = 17
        private const val CHAT_TITLE_FONT_SIZE = 16
        private const val DATE_FONT_SIZE = 13

        private const val NIGHT_BUTTON_PRIMARY = 0xFF6B42FF
        private const val DAY_BUTTON_PRIMARY = 0xFF7A55FF

        private const val DAY_BUTTON_SECONDARY = 0xFFEFEBFF
        private const val NIGHT_BUTTON_SECONDARY = 0xFF26203D

        private const val DAY_BUTTON_TETRIARY = 0xFFF4F4F6
        private const val NIGHT_BUTTON_TETRIARY = 0xFF141417

        private const val DAY_BACKGROUND_MODAL = 0xFFFFFFFF
        private const val NIGHT_BACKGROUND_MODAL = 0xFF1A1A1E

        private const val DAY_SELECTED_CHAT_TITLE = 0xFF7A55FF
        private const val NIGHT_SELECTED_CHAT_TITLE = 0xFF6B42FF

        private const val DAY_TEXT_AND_ICONS_PRIMARY = 0xFF141417
        private const val NIGHT_TEXT_AND_ICONS_PRIMARY = 0xFFF4F4F6

        private const val DAY_TEXT_AND_ICONS_SECONDARY = 0xFFA8A8B3
        private const val NIGHT_TEXT_AND_ICONS_SECONDARY = 0xFFA8A8B3

        private const val DAY_TEXT_AND_ICONS_TETRIARY = 0xFFCBCBD2
        private const val NIGHT_TEXT_AND_ICONS_TETRIARY = 0xFF7C7C8D

        private const val DAY_OTHER_SEPARATOR = 0xFFF4F4F6
        private const val NIGHT_OTHER_SEPARATOR = 0xFF141417

        private const val DAY_REMOVE_CHAT_ITEM = 0xFF141417
        private const val NIGHT_REMOVE_CHAT_ITEM = 0xFFF4F4F6

        private const val DAY_SHIMMER = 0xFFF4F4F6
        private const val NIGHT_SHIMMER = 0xFF141417

        private const val DAY_BANNER_BACKGROUND = 0xFFF4F4F6
        private const val NIGHT_BANNER_BACKGROUND = 0xFF1A1A1E

        private const val DAY_BANNER_TITLE = 0xFF25252C
        private const val NIGHT_BANNER_TITLE = 0xFFF4F4F6
    }

    /**
     * Picks the table by the scheme in effect now. For example, with mode Light,
     * getColor(ChatListTitle) goes to getLightModeColor and returns DAY_TEXT_AND_ICONS_PRIMARY;
     * once the flow switches to Dark, the same call returns NIGHT_TEXT_AND_ICONS_PRIMARY with
     * nothing rebuilt.
     */
    override fun getColor(key: MultichatColorKeys): Long {
        return when (colorScheme) {
            ColorScheme.Dark -> getDarkModeColor(key)
            ColorScheme.Light -> getLightModeColor(key)
        }
    }

    /**
     * Night table. The when is exhaustive over MultichatColorKeys with no else, so a new key fails
     * to compile until it is added here and in the day table. Several keys share one constant:
     * shimmer, separator, disclaimer divider and the button and icon backgrounds all use
     * NIGHT_OTHER_SEPARATOR.
     */
    private fun getDarkModeColor(key: MultichatColorKeys): Long {
        return when (key) {
            MultichatColorKeys.ChatListBackground -> NIGHT_BACKGROUND_MODAL
            MultichatColorKeys.ChatListTopGrapple -> NIGHT_TEXT_AND_ICONS_TETRIARY
            MultichatColorKeys.NewChatButtonBackground -> NIGHT_BUTTON_SECONDARY
            MultichatColorKeys.ChatListTitle -> NIGHT_TEXT_AND_ICONS_PRIMARY
            MultichatColorKeys.SelectedChatTitle -> NIGHT_SELECTED_CHAT_TITLE
            MultichatColorKeys.ChatTitle -> NIGHT_TEXT_AND_ICONS_PRIMARY
            MultichatColorKeys.Date -> NIGHT_TEXT_AND_ICONS_SECONDARY
            MultichatColorKeys.BannerBackground -> NIGHT_BANNER_BACKGROUND
            MultichatColorKeys.BannerTitle -> NIGHT_BANNER_TITLE
            // At night the Pro button title uses the primary text color, while the day table gives
            // it the banner-title color, so the two tables differ in role here.
            MultichatColorKeys.BannerProButtonTitle -> NIGHT_TEXT_AND_ICONS_PRIMARY
            MultichatColorKeys.RemoveChatContextMenuItem -> NIGHT_REMOVE_CHAT_ITEM
            MultichatColorKeys.ChatListShimmer,
            MultichatColorKeys.ChatListSeparator -> NIGHT_OTHER_SEPARATOR
            MultichatColorKeys.NewChatButtonIcon,
            MultichatColorKeys.NewChatButtonText -> NIGHT_BUTTON_PRIMARY
            MultichatColorKeys.MoreButtonIcon -> NIGHT_TEXT_AND_ICONS_SECONDARY
            // The active more-button background uses the shimmer constant, not the one
            // ChatListShimmer itself maps to.
            MultichatColorKeys.ActiveMoreButtonBackground -> NIGHT_SHIMMER
            MultichatColorKeys.ChatListButtonIcon,
            MultichatColorKeys.ChatListEmptyIcon,
            MultichatColorKeys.ChatListTitleButtonIcon-> NIGHT_TEXT_AND_ICONS_PRIMARY
            MultichatColorKeys.DisclaimerText -> NIGHT_TEXT_AND_ICONS_SECONDARY
            MultichatColorKeys.DisclaimerDivider -> NIGHT_OTHER_SEPARATOR
            MultichatColorKeys.ChatListButtonBackground,
            MultichatColorKeys.ChatListTitleButtonBackground,
            MultichatColorKeys.ChatListEmptyIconBackground -> NIGHT_OTHER_SEPARATOR
        }
    }

    /**
     * Day table. It lists the same keys and groupings as getDarkModeColor, and a key's day and
     * night values are set independently.
     */
    private fun getLightModeColor(key: MultichatColorKeys): Long {
        return when (key) {
            MultichatColorKeys.ChatListBackground -> DAY_BACKGROUND_MODAL
            MultichatColorKeys.ChatListTopGrapple -> DAY_TEXT_AND_ICONS_TETRIARY
            MultichatColorKeys.NewChatButtonBackground -> DAY_BUTTON_SECONDARY
            MultichatColorKeys.ChatListTitle -> DAY_TEXT_AND_ICONS_PRIMARY
            MultichatColorKeys.SelectedChatTitle -> DAY_SELECTED_CHAT_TITLE
            MultichatColorKeys.ChatTitle -> DAY_TEXT_AND_ICONS_PRIMARY
            MultichatColorKeys.Date -> DAY_TEXT_AND_ICONS_SECONDARY
            MultichatColorKeys.BannerBackground -> DAY_BANNER_BACKGROUND
            MultichatColorKeys.BannerTitle -> DAY_BANNER_TITLE
            MultichatColorKeys.BannerProButtonTitle -> DAY_BANNER_TITLE
            MultichatColorKeys.RemoveChatContextMenuItem -> DAY_REMOVE_CHAT_ITEM
            MultichatColorKeys.ChatListShimmer,
            MultichatColorKeys.ChatListSeparator -> DAY_OTHER_SEPARATOR
            MultichatColorKeys.NewChatButtonIcon,
            MultichatColorKeys.NewChatButtonText -> DAY_BUTTON_PRIMARY
            MultichatColorKeys.MoreButtonIcon -> DAY_TEXT_AND_ICONS_SECONDARY
            MultichatColorKeys.ActiveMoreButtonBackground -> DAY_SHIMMER
            MultichatColorKeys.ChatListButtonIcon,
            MultichatColorKeys.ChatListEmptyIcon,
            MultichatColorKeys.ChatListTitleButtonIcon -> DAY_TEXT_AND_ICONS_PRIMARY
            MultichatColorKeys.DisclaimerText -> DAY_TEXT_AND_ICONS_SECONDARY
            MultichatColorKeys.DisclaimerDivider -> DAY_OTHER_SEPARATOR
            MultichatColorKeys.ChatListButtonBackground,
            MultichatColorKeys.ChatListTitleButtonBackground,
            MultichatColorKeys.ChatListEmptyIconBackground -> DAY_OTHER_SEPARATOR
        }
    }

    /**
     * Computed on every access from mode.value rather than stored. Under AutoSwitch it asks the
     * context whether system night mode is active, so the result can change with the system
     * setting while the mode stays AutoSwitch.
     */
    override val colorScheme: ColorScheme
        get() =
            when (mode.value) {
                ThemeMode.Dark -> ColorScheme.Dark
                ThemeMode.Light -> ColorScheme.Light
                ThemeMode.AutoSwitch -> if (context.isSystemNightModeActive) ColorScheme.Dark else ColorScheme.Light
            }

    /**
     * Exhaustive over MultichatFontKeys. Each branch gets its typeface through the context
     * extension and pairs it with a size constant. The list title and folder title use display
     * faces; the others use text faces.
     */
    override fun getFont(key: MultichatFontKeys): Font {
        return when (key) {
            MultichatFontKeys.ChatListTitle -> Font(context.getFont(R.font.ys_display_bold), CHAT_LIST_TITLE_FONT_SIZE)
            MultichatFontKeys.ChatTitle -> Font(context.getFont(R.font.ys_text_medium), CHAT_TITLE_FONT_SIZE)
            MultichatFontKeys.Date -> Font(context.getFont(R.font.ys_text_medium), DATE_FONT_SIZE)
            MultichatFontKeys.NewChatButtonText -> Font(context.getFont(R.font.ys_text_medium), NEW_CHAT_BUTTON_FONT_SIZE)
            MultichatFontKeys.ChatListFolderTitle -> Font(context.getFont(R.font.ys_display_medium), CHAT_LIST_FOLDER_TITLE_FONT_SIZE)
        }
    }

}
