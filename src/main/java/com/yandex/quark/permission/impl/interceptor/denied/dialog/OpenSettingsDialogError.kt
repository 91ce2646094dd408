package com.yandex.quark.permission.impl.interceptor.denied.dialog

import com.yandex.quark.utils.settings.OpenSystemSettingsError

/**
 * Failure reasons of openDialog, in the order they are checked: description, activity, user
 * choice, settings launch.
 */
sealed interface OpenSettingsDialogError {

    /**
     * Given permission does not support yet.
     * [OpenSettingsDialogContent.getPermissionDescription] returns null for given permission
     */
    object PermissionNotSupported : OpenSettingsDialogError

    /**
     * activityProvider returned null, so there was nowhere to show the dialog.
     */
    object ActivityNotProvided : OpenSettingsDialogError

    /**
     * User denied to open system settings
     */
    object UserDeclineDialog : OpenSettingsDialogError

    /**
     * Error occurs while user trying to open system settings
     */
    data class OpenSystemSettingsFailure(val error: OpenSystemSettingsError) : OpenSettingsDialogError
}
