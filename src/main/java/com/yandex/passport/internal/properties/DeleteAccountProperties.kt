/*
 * Carries the delete-account screen's account, theme and progress look through a bundle and back.
 * toBundle writes only the uid, theme and progress properties, so from() rebuilds only those three
 * and leaves webAmProperties at its null default.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.WebAmPropertiesApi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.ClassLoaderProvider

/**
 * What the delete-forever screen is opened with: the account, the theme, the progress' look and
 * the web page's properties (none set by any caller yet).
 */
data class DeleteAccountProperties(
    val uid: Uid,
    val theme: PassportTheme,
    val progressProperties: ProgressProperties = ProgressProperties.DEFAULT,
    val webAmProperties: WebAmPropertiesApi? = null,
) {
    /**
     * Starts from the uid's own bundle, so the uid keys sit at the top level next to the theme and
     * progress entries.
     */
    fun toBundle(): Bundle = uid.toBundle().apply {
        putString(KEY_THEME, theme.name)
        putParcelable(KEY_PROGRESS, progressProperties)
    }

    companion object {
        private const val KEY_THEME = "passport-delete-account-theme"
        private const val KEY_PROGRESS = "passport-delete-account-progress"

        fun from(bundle: Bundle): DeleteAccountProperties {
            // The bundle's class loader is set before any read, because unparcelling
            // ProgressProperties needs a loader that can find its class.
            bundle.classLoader = ClassLoaderProvider.get()
            val uid = Uid.fromBundle(bundle) ?: throw IllegalStateException("Bundle has no ${Uid::class.java.simpleName}")
            return DeleteAccountProperties(
                uid = uid,
                theme = bundle.getString(KEY_THEME)?.let { PassportTheme.valueOf(it) } ?: PassportTheme.FOLLOW_SYSTEM,
                progressProperties = bundle.getParcelable(KEY_PROGRESS) ?: ProgressProperties.DEFAULT,
            )
        }
    }
}
