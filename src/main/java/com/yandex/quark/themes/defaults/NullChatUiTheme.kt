/*
 * Supplies a ChatUiTheme that ignores its keys. The scheme is always Light, and the update flow
 * emits that single value and then completes. Every color is 0, and every font is the default
 * typeface at size 13.
 */
package com.yandex.quark.themes.defaults

import android.graphics.Typeface
import com.yandex.quark.contracts.theme.ColorScheme
import com.yandex.quark.contracts.theme.Font
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.Flow

/**
 * A stub implementation of the [ChatUiTheme] interface that returns fixed default values.
 */
class NullChatUiTheme : ChatUiTheme {

    override val colorScheme: ColorScheme
        get() = ColorScheme.Light

    override val colorSchemeUpdates: Flow<ColorScheme> = flowOf(colorScheme)

    override fun getColor(key: ChatColorKeys): Long = 0

    override fun getFont(key: ChatFontKeys): Font {
        return Font(Typeface.DEFAULT, DEFAULT_FONT_SIZE)
    }

    private companion object {
        const val DEFAULT_FONT_SIZE = 13
    }
}
