package com.yandex.passport.internal.properties

import android.os.Bundle
import com.yandex.passport.api.PassportTheme

/**
 * The auto-login notice's settings, read from the screen's extras (the account's uid travels
 * beside them).
 */
class AutoLoginProperties(
    val theme: PassportTheme,
    val message: String?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_THEME, theme.name)
        putString(KEY_MESSAGE, message)
    }

    companion object {
        const val KEY_THEME = "passport-theme"
        const val KEY_MESSAGE = "passport-message"

        /** An unknown theme name fails. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AutoLoginProperties = AutoLoginProperties(
            theme = bundle.getString(KEY_THEME)?.let { PassportTheme.valueOf(it) } ?: PassportTheme.FOLLOW_SYSTEM,
            message = bundle.getString(KEY_MESSAGE),
        )

        @JvmStatic
        fun default(): AutoLoginProperties = AutoLoginProperties(PassportTheme.FOLLOW_SYSTEM, null)
    }
}
