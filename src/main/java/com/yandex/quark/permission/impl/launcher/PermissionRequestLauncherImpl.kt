/*
 * Connects the AndroidX multiple-permission request to a stored PermissionCallback.
 * registerForActivityResult must run first to create the launcher, and put sets the callback
 * before launchPermissionRequest. Every outcome goes through handle, whether real or the
 * all-denied fallback. handle wraps the current callback in a ResultHandlerImpl and clears it once
 * delivered, so each put serves one result.
 */
package com.yandex.quark.permission.impl.launcher

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import com.yandex.quark.permissions.PermissionCallback

@Keep
internal class PermissionRequestLauncherImpl : PermissionRequestLauncher {

    private companion object {

        private const val TAG = "PermissionRequestLauncherImpl"
    }

    private var launcher: ActivityResultLauncher<Array<String>>? = null
    private var callback: PermissionCallback? = null

    override fun handle(result: Map<String, Boolean>) {
        // With no stored callback, the result is dropped without any report.
        callback?.let { callback ->
            ResultHandlerImpl(callback, onResultHandled = { this.callback = null }).handle(result)
        }
    }

    override fun launchPermissionRequest(permission: Array<String>) {
        try {
            // A null launcher raises the same exception type that launch can raise, so both cases
            // reach the fallback below.
            launcher?.launch(permission) ?: throw IllegalStateException("ActivityResultLauncher not registered")
        } catch (exception: IllegalStateException) {
            // Report every requested permission as denied
            val fallbackResult = permission.associateWith { false }
            // Example: [RECORD_AUDIO, CALL_PHONE] becomes {RECORD_AUDIO=false, CALL_PHONE=false}.
            handle(fallbackResult)
        }
    }

    override fun put(callback: PermissionCallback) {
        this.callback = callback
    }

    fun registerForActivityResult(caller: ActivityResultCaller) {
        // AndroidX requires this before the caller's lifecycle reaches STARTED.
        launcher = caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result -> handle(result) }
    }
}
