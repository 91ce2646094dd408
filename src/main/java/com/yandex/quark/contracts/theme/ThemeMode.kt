package com.yandex.quark.contracts.theme

/** The colour theme of the SDK's screens: fixed light or dark, or following the system. */
sealed interface ThemeMode {
    data object Light : ThemeMode
    data object Dark : ThemeMode
    data object AutoSwitch : ThemeMode
}
