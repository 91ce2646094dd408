/*
 * Supplies the texts of the open-settings dialog from Android string resources. A permission is
 * matched by its manifest permission name: only the names listed below get a description, and
 * every other permission yields null, which the dialog opener treats as unsupported.
 */
package com.yandex.quark.permission.impl.interceptor.denied.dialog

import android.content.Context
import com.yango.driver.beta.R
import com.yandex.quark.permissions.Permission

internal class DefaultOpenSettingsDialogContent(private val context: Context) : OpenSettingsDialogContent {
    /**
     * A getter rather than a stored value, so the string is looked up through the context again on
     * every access.
     */
    override val openSettingsButtonText: String
        get() = context.getString(R.string.open_settings_dialog_open_button_text)
    override val cancelButtonText: String
        get() = context.getString(R.string.open_settings_dialog_cancel_button_text)

    override fun getPermissionDescription(permission: Permission): String? {
        return when (permission.toAndroidManifestPermission()) {
            "android.permission.RECORD_AUDIO" -> {
                context.getString(R.string.open_settings_dialog_audio_record_permission_description)
            }
            "android.permission.READ_CONTACTS" -> {
                context.getString(R.string.open_settings_dialog_contacts_book_permission_description)
            }
            "android.permission.WRITE_CALENDAR" -> {
                context.getString(R.string.open_settings_dialog_calendar_permission_description)
            }
            "android.permission.READ_CALENDAR" -> {
                // Reading and writing the calendar share one description, so either permission
                // shows the same text.
                context.getString(R.string.open_settings_dialog_calendar_permission_description)
            }
            "android.permission.ACCESS_FINE_LOCATION" -> {
                context.getString(R.string.open_settings_dialog_access_fine_location_permission_description)
            }
            "android.permission.POST_NOTIFICATIONS" -> {
                context.getString(R.string.open_settings_dialog_post_notification_permission_description)
            }
            else -> null
        }
    }
}
