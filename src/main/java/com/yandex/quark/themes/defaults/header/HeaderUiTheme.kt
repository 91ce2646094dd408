package com.yandex.quark.themes.defaults.header

import android.content.Context
import com.yandex.quark.contracts.theme.ThemeMode
import com.yandex.quark.contracts.theme.UiTheme
import kotlinx.coroutines.flow.StateFlow

/**
 * [UiTheme] keyed by [HeaderColorKeys] and [HeaderFontKeys].
 */
interface HeaderUiTheme : UiTheme<HeaderColorKeys, HeaderFontKeys> {
    companion object {
        /**
         * Creates a default implementation of [HeaderUiTheme].
         *
         * @param mode An observable value representing the current [ThemeMode].
         * @param context The context used for resource access.
         * @return A default implementation of [HeaderUiTheme].
         */
        fun default(mode: StateFlow<ThemeMode>, context: Context): HeaderUiTheme {
            // Returns a new DefaultHeaderUiTheme that keeps mode and context and reads them on
            // each lookup, so later mode changes show up without recreating it.
            return DefaultHeaderUiTheme(mode, context)
        }
    }
}
