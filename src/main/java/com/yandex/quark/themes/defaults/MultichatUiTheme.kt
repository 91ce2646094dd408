package com.yandex.quark.themes.defaults

import com.yandex.quark.contracts.theme.UiTheme

/**
 * [UiTheme] keyed by [MultichatColorKeys] and [MultichatFontKeys].
 */
interface MultichatUiTheme : UiTheme<MultichatColorKeys, MultichatFontKeys>
