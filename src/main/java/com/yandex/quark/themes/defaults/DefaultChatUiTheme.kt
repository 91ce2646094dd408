/*
 * Supplies chat fonts for the default chat theme by pairing each ChatFontKeys entry with a bundled
 * typeface and a fixed size. Colors, the color scheme and its updates come from
 * AbstractChatUiTheme, which receives the same mode flow and context. getFont keeps no state and
 * reads only the context, so the theme mode has no effect on fonts.
 */
package com.yandex.quark.themes.defaults

import android.content.Context

import com.yandex.quark.contracts.theme.Font
import com.yandex.quark.contracts.theme.ThemeMode
import com.yandex.quark.utils.extension.getFont

import kotlinx.coroutines.flow.StateFlow

class DefaultChatUiTheme(
    mode: StateFlow<ThemeMode>,
    private val context: Context
) : AbstractChatUiTheme(mode, context) {

    /**
     * Sizes are plain Ints passed to Font as its second argument. All are marked deprecated in
     * favor of typography, yet getFont still reads every one, so removing any of them breaks it.
     */
    private companion object {
        @Deprecated("Use typography")
        const val SUGGEST_FONT_SIZE = 13

        @Deprecated("Use typography")
        const val ALICE_FONT_SIZE = 17

        @Deprecated("Use typography")
        const val USER_FONT_SIZE = 17

        @Deprecated("Use typography")
        const val INPUT_FONT_SIZE = 16

        @Deprecated("Use typography")
        const val ACTION_FONT_SIZE = 13

        @Deprecated("Use typography")
        const val MARKDOWN_CODE_FONT_SIZE = 15

        @Deprecated("Use typography")
        const val DATE_FONT_SIZE = 13

        @Deprecated("Use typography")
        const val CONTEXT_MENU_ITEM_FONT_SIZE = 16

        @Deprecated("Use typography")
        const val HEADER1_FONT_SIZE = 28

        @Deprecated("Use typography")
        const val HEADER2_FONT_SIZE = 22

        @Deprecated("Use typography")
        const val HEADER3_FONT_SIZE = 20

        @Deprecated("Use typography")
        const val HEADER4_FONT_SIZE = 17

        @Deprecated("Use typography")
        const val HEADER5_FONT_SIZE = 15

        @Deprecated("Use typography")
        const val HEADER6_FONT_SIZE = 15

        @Deprecated("Use typography")
        const val INPUT_BUTTON_FONT_SIZE = 13

        @Deprecated("Use typography")
        const val ALICE_PRO_BUTTON_FONT_SIZE = 13

        @Deprecated("Use typography")
        const val CARD_SOURCE_TEXT_FONT_SIZE = 17
    }

    /**
     * The when is exhaustive with no else, so each new ChatFontKeys entry must get a branch here.
     * Weight follows role: medium for suggest, action, date, table header and button texts;
     * regular for message, input and menu bodies; bold display for headers; mono for code. Header
     * sizes descend 28, 22, 20, 17, 15, 15, so Header5 and Header6 render alike.
     */
    override fun getFont(key: ChatFontKeys): Font {
        return when (key) {
            ChatFontKeys.Suggest -> Font(context.getFont(R.font.ys_text_medium), SUGGEST_FONT_SIZE)
            ChatFontKeys.Alice -> Font(context.getFont(R.font.ys_text_regular), ALICE_FONT_SIZE)
            ChatFontKeys.User -> Font(context.getFont(R.font.ys_text_regular), USER_FONT_SIZE)
            ChatFontKeys.Input -> Font(context.getFont(R.font.ys_text_regular), INPUT_FONT_SIZE)
            ChatFontKeys.Action -> Font(context.getFont(R.font.ys_text_medium), ACTION_FONT_SIZE)
            ChatFontKeys.Code -> Font(context.getFont(R.font.roboto_mono_regular), MARKDOWN_CODE_FONT_SIZE)
            ChatFontKeys.Date -> Font(context.getFont(R.font.ys_text_medium), DATE_FONT_SIZE)
            ChatFontKeys.ContextMenuItem -> Font(context.getFont(R.font.ys_text_regular), CONTEXT_MENU_ITEM_FONT_SIZE)
            ChatFontKeys.Header1 -> Font(context.getFont(R.font.ys_display_bold), HEADER1_FONT_SIZE) /*YS Display Bold*/
            ChatFontKeys.Header2 -> Font(context.getFont(R.font.ys_display_bold), HEADER2_FONT_SIZE) /*YS Display Bold*/
            ChatFontKeys.Header3 -> Font(context.getFont(R.font.ys_display_bold), HEADER3_FONT_SIZE) /*YS Display Bold*/
            ChatFontKeys.Header4 -> Font(context.getFont(R.font.ys_display_bold), HEADER4_FONT_SIZE) /*YS Display Bold*/
            ChatFontKeys.Header5 -> Font(context.getFont(R.font.ys_display_bold), HEADER5_FONT_SIZE) /*YS Display Bold*/
            ChatFontKeys.Header6 -> Font(context.getFont(R.font.ys_display_bold), HEADER6_FONT_SIZE) /*YS Display Bold*/
            // Table headers reuse the Alice body size of 17 but in medium weight, so they stand
            // out only by weight.
            ChatFontKeys.TableHeader -> Font(context.getFont(R.font.ys_text_medium), ALICE_FONT_SIZE)
            ChatFontKeys.AliceProButtonText -> Font(
                context.getFont(R.font.ys_text_medium),
                ALICE_PRO_BUTTON_FONT_SIZE
            )

            // Both input-button texts share one size and differ only in weight.
            ChatFontKeys.ChatInputButtonText -> Font(context.getFont(R.font.ys_text_medium), INPUT_BUTTON_FONT_SIZE)
            ChatFontKeys.ChatInputButtonSecondText -> Font(
                context.getFont(R.font.ys_text_regular),
                INPUT_BUTTON_FONT_SIZE
            )

            ChatFontKeys.CardSource -> Font(context.getFont(R.font.ys_text_regular), CARD_SOURCE_TEXT_FONT_SIZE)
            // The size 13 is written inline here; it equals the suggest and action sizes.
            ChatFontKeys.StopButton -> Font(context.getFont(R.font.ys_text_medium), 13)
        }
    }
}
