/*
 * Asks the user, through an alert dialog, whether to open the application's system settings page
 * for a permission, and opens it only after confirmation. openDialog runs on the main dispatcher
 * and checks in turn for a description and an activity, waits for the user's answer, then calls
 * the settings opener; each step that stops the flow returns its own error.
 */
package com.yandex.quark.permission.impl.interceptor.denied.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.yandex.quark.permissions.Permission
import com.yandex.quark.utils.Dispatchers
import com.yandex.quark.utils.Provider
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok
import com.yandex.quark.utils.settings.SystemSettingsOpener
import com.yandex.quark.utils.settings.SystemSettingsType
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class DefaultOpenSettingsDialogOpener(
    private val activityProvider: Provider<Activity?>,
    private val systemSettingsOpener: SystemSettingsOpener,
    private val dialogContent: OpenSettingsDialogContent,
    private val dispatchers: Dispatchers,
) : OpenSettingsDialogOpener {

    /**
     * Same test openDialog makes first, so true here means openDialog will not fail with
     * PermissionNotSupported.
     */
    override fun isSupported(permission: Permission): Boolean {
        return dialogContent.getPermissionDescription(permission) != null
    }

    override suspend fun openDialog(permission: Permission): Result<Unit, OpenSettingsDialogError> =
        withContext(dispatchers.main()) {
            val message = dialogContent.getPermissionDescription(permission)
            if (message == null) {
                return@withContext fail(OpenSettingsDialogError.PermissionNotSupported)
            }

            val activity = activityProvider()
            if (activity == null) {
                return@withContext fail(OpenSettingsDialogError.ActivityNotProvided)
            }

            // Stays suspended until a button is pressed or the dialog is cancelled, for example
            // with the back button; the open-settings button resumes with true, the other two
            // paths with false.
            val shouldOpenSettings = suspendCancellableCoroutine { continuation ->
                val alertDialog = AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(dialogContent.openSettingsButtonText) { dialog, _ ->
                        dialog.dismiss()
                        continuation.resume(true)
                    }
                    .setNegativeButton(dialogContent.cancelButtonText) { dialog, _ ->
                        dialog.dismiss()
                        continuation.resume(false)
                    }.setOnCancelListener {
                        continuation.resume(false)
                    }
                    .create()
                alertDialog.show()

                // If the waiting coroutine is cancelled, the dialog is dismissed so it does not
                // stay on screen.
                continuation.invokeOnCancellation {
                    alertDialog.dismiss()
                }
            }

            if (!shouldOpenSettings) {
                return@withContext fail(OpenSettingsDialogError.UserDeclineDialog)
            }

            // A settings failure keeps the opener's error inside, so callers can tell it apart
            // from the user declining.
            when (val result = systemSettingsOpener.openSettings(SystemSettingsType.APPLICATION_DETAILS_SETTINGS)) {
                is Result.Success -> ok()
                is Result.Failure -> fail(OpenSettingsDialogError.OpenSystemSettingsFailure(result.error))
            }
        }
}
