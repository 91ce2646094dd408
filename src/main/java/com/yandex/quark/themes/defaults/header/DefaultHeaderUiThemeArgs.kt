package com.yandex.quark.themes.defaults.header

import com.yandex.quark.contracts.theme.ThemeMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Arguments for creating a default header theme.
 *
 * @property themeMode The current theme mode for managing day/night colors.
 */
data class DefaultHeaderUiThemeArgs(
    val themeMode: StateFlow<ThemeMode> = MutableStateFlow(ThemeMode.AutoSwitch)
)
