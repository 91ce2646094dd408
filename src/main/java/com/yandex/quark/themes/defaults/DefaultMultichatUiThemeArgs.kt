/*
 * Carries the theme-mode flow for a default multichat theme, defaulting to a new AutoSwitch flow.
 */
package com.yandex.quark.themes.defaults

import com.yandex.quark.contracts.theme.ThemeMode

import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.flow.StateFlow

data class DefaultMultichatUiThemeArgs(
    val themeMode: StateFlow<ThemeMode> = MutableStateFlow(ThemeMode.AutoSwitch),
)
