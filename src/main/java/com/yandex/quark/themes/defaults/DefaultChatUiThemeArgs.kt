package com.yandex.quark.themes.defaults

import com.yandex.quark.contracts.theme.ThemeMode

import kotlinx.coroutines.flow.r

import unnamed.ObservableValue

/**
 * Without an explicit mode, the chat theme starts in ThemeMode.AutoSwitch.
 */
data class DefaultChatUiThemeArgs(
    val themeMode: ObservableValue<ThemeMode> = r.a(ThemeMode.AutoSwitch),
)
