/*
 * Carries the user menu's settings through a Bundle under three fixed keys: toBundle stores the
 * theme by enum name, the environment by its integer and the web params as a nested Bundle, and
 * from reads those keys back.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.util.ClassLoaderProvider

/**
 * What the user menu screen is opened with: the theme, the environment its page runs in and the
 * host's own params for the page.
 */
data class UserMenuProperties(
    val theme: PassportTheme,
    val environment: Environment,
    val customWebParams: Map<String, String> = emptyMap(),
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_THEME, theme.name)
        putInt(KEY_ENVIRONMENT, environment.integer)
        putBundle(KEY_WEB_PARAMS, Bundle().apply { customWebParams.forEach { (key, value) -> putString(key, value) } })
    }

    companion object {
        private const val KEY_THEME = "passport-user-menu-theme"
        private const val KEY_ENVIRONMENT = "passport-user-menu-environment"
        private const val KEY_WEB_PARAMS = "passport-user-menu-web-params"

        fun from(bundle: Bundle): UserMenuProperties {
            bundle.classLoader = ClassLoaderProvider.get()
            val webParams = bundle.getBundle(KEY_WEB_PARAMS)
            // Missing keys fall back to defaults: no theme gives FOLLOW_SYSTEM, no environment
            // gives PRODUCTION, no nested Bundle gives an empty map, and a param read as null
            // becomes empty. A theme name that isn't a PassportTheme constant makes valueOf throw.
            return UserMenuProperties(
                theme = bundle.getString(KEY_THEME)?.let { PassportTheme.valueOf(it) } ?: PassportTheme.FOLLOW_SYSTEM,
                environment = Environment.from(bundle.getInt(KEY_ENVIRONMENT, Environment.PRODUCTION.integer)),
                customWebParams = webParams?.keySet()?.associateWith { webParams.getString(it).orEmpty() }.orEmpty(),
            )
        }
    }
}
