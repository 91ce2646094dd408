/*
 * Names the font slots a MultichatUiTheme resolves; entries carry no values.
 */
package com.yandex.quark.themes.defaults

enum class MultichatFontKeys {
    ChatListTitle,
    ChatListFolderTitle,
    ChatTitle,
    Date,
    NewChatButtonText,
}
