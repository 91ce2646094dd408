package com.yandex.quark.themes.defaults

import com.yandex.quark.contracts.theme.ThemeMode

import kotlinx.coroutines.flow.r

import unnamed.ObservableValue

/**
 * Without an explicit mode, the web chat theme starts in AutoSwitch.
 */
data class DefaultWebChatUiThemeArgs(
    val themeMode: ObservableValue<ThemeMode> = r.a(ThemeMode.AutoSwitch),
)
