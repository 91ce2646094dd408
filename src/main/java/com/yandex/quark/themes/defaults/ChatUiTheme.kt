/*
 * Contract for a chat theme that resolves colors and fonts by the chat key enums.
 */
package com.yandex.quark.themes.defaults

import com.yandex.quark.contracts.theme.ColorScheme
import com.yandex.quark.contracts.theme.Font
import com.yandex.quark.contracts.theme.UiTheme

import kotlinx.coroutines.flow.Flow

interface ChatUiTheme : UiTheme<ChatColorKeys, ChatFontKeys> {

    /**
     * Delivers color schemes over time for observers, next to the current colorScheme value.
     */
    val colorSchemeUpdates: Flow<ColorScheme>

    override fun getColor(key: ChatColorKeys): Long
    override val colorScheme: ColorScheme
    override fun getFont(key: ChatFontKeys): Font
}
