/*
 * Maps each theme choice to its style resource id; fromThemeResId reverses the mapping and returns
 * System for any id not listed.
 */
package com.yandex.messaging.ui.settings.theme

import unnamed.ThemeStyles

enum class ThemeVariant(val themeResId: Int) {
    System(ThemeStyles.system_theme),
    Light(ThemeStyles.light_theme),
    Dark(ThemeStyles.dark_theme);

    companion object {
        fun fromThemeResId(themeResId: Int): ThemeVariant {
            return entries.firstOrNull { it.themeResId == themeResId } ?: System
        }
    }
}
