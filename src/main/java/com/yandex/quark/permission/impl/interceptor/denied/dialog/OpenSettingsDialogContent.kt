package com.yandex.quark.permission.impl.interceptor.denied.dialog

import android.content.Context
import com.yandex.quark.permissions.Permission

/**
 * Content visible to user when [OpenSettingsDialogOpener.openDialog] called
 */
interface OpenSettingsDialogContent {

    /**
     * Label of the button that leads to system settings.
     */
    val openSettingsButtonText: String

    val cancelButtonText: String

    /**
     * Get description of the [permission] to show to the user
     *
     * @param permission asked permission
     * @return description of the permission to show to user or null if given [permission] does not support
     */
    fun getPermissionDescription(permission: Permission): String?

    companion object {
        // Reads text from the Context's string resources. Only six manifest permissions get a
        // description.
        fun default(context: Context): OpenSettingsDialogContent = DefaultOpenSettingsDialogContent(context)
    }
}
