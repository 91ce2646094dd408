package com.yandex.quark.permission.impl.interceptor.denied.dialog

import android.app.Activity
import com.yandex.quark.permissions.Permission
import com.yandex.quark.utils.Dispatchers
import com.yandex.quark.utils.Provider
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.settings.SystemSettingsOpener

/**
 * Opens dialog which asks should application open system settings
 */
interface OpenSettingsDialogOpener {

    /**
     * True when openDialog would get past its description check. This does not check whether an
     * Activity is available.
     */
    fun isSupported(permission: Permission) : Boolean

    /**
     * @param permission to open dialog for
     * @return [OpenSettingsDialogError] errors, see [fail], or Unit. User still can reject opening settings
     */
    suspend fun openDialog(permission: Permission): Result<Unit, OpenSettingsDialogError>

    companion object {
        // dispatchers defaults to Dispatchers.default(). openDialog switches to its main()
        // dispatcher to show the dialog.
        fun default(
            activityProvider: Provider<Activity?>,
            systemSettingsOpener: SystemSettingsOpener,
            dialogContent: OpenSettingsDialogContent,
            dispatchers: Dispatchers = Dispatchers.default(),
        ): OpenSettingsDialogOpener = DefaultOpenSettingsDialogOpener(
            activityProvider = activityProvider,
            systemSettingsOpener = systemSettingsOpener,
            dispatchers = dispatchers,
            dialogContent = dialogContent,
        )
    }
}
