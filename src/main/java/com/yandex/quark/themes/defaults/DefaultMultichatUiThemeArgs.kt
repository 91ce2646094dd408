package com.yandex.quark.themes.defaults

import com.yandex.quark.contracts.theme.ThemeMode

import kotlinx.coroutines.flow.r

import unnamed.ObservableValue

/**
 * Defaults to AutoSwitch, which DefaultMultichatUiTheme resolves from the system night mode.
 */
data class DefaultMultichatUiThemeArgs(
    val themeMode: ObservableValue<ThemeMode> = r.a(ThemeMode.AutoSwitch),
)
