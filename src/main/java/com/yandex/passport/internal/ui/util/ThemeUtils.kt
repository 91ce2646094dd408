/*
 * Maps the public theme choice to one of the two SDK styles; LIGHT_CUSTOM shares the light style.
 */
package com.yandex.passport.internal.ui.util

import android.content.Context
import android.content.res.Configuration
import com.yandex.passport.R
import com.yandex.passport.api.PassportTheme

/**
 * The SDK's activity themes.
 */
object ThemeUtils {
    /** The theme of [theme]; FOLLOW_SYSTEM picks by the device's night mode. */
    @JvmStatic
    fun getThemeResId(theme: PassportTheme, context: Context): Int = when (theme) {
        PassportTheme.LIGHT, PassportTheme.LIGHT_CUSTOM -> R.style.Passport_Theme_Light
        PassportTheme.DARK -> R.style.Passport_Theme_Dark
        PassportTheme.FOLLOW_SYSTEM ->
            if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                R.style.Passport_Theme_Dark
            } else {
                R.style.Passport_Theme_Light
            }
    }
}
