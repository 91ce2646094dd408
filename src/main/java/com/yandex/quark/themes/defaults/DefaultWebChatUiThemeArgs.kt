/*
 * Carries the theme-mode flow for a default web chat theme, defaulting to a new AutoSwitch flow.
 */
package com.yandex.quark.themes.defaults

import com.yandex.quark.contracts.theme.ThemeMode

import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.flow.StateFlow

data class DefaultWebChatUiThemeArgs(
    val themeMode: StateFlow<ThemeMode> = MutableStateFlow(ThemeMode.AutoSwitch),
)
