package com.yandex.quark.themes.defaults.header

import com.yandex.quark.contracts.theme.ThemeMode
import kotlinx.coroutines.flow.r
import unnamed.ObservableValue

/**
 * Arguments for creating a default header theme.
 *
 * @property themeMode The current theme mode for managing day/night colors.
 */
data class DefaultHeaderUiThemeArgs(
    val themeMode: ObservableValue<ThemeMode> = r.a(ThemeMode.AutoSwitch)
)
