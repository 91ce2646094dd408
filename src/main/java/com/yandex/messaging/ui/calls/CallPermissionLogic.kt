/*
 * Checks and requests the runtime permissions needed to place an audio or video call or to turn
 * the camera on, and reports each outcome through Listener. Three prebuilt requests carry distinct
 * request codes. subscribeToResults must route those codes to the two result handlers before any
 * result arrives, and cancelPermissionRequests removes the routes again. requestCallPermissions
 * stores the call parameters as pending before it asks, so a later grant can start exactly that
 * call. A permanent denial opens a rationale dialog that leads to the system app settings, and
 * dialogShowing tracks whether the call-permission dialog is on screen.
 */
package com.yandex.messaging.ui.calls

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import unnamed.Assertions
import unnamed.PermissionRequestBuilder
import unnamed.PermissionRequestResult
import unnamed.StringResources
import unnamed.Styles

class CallPermissionLogic(
    private val activity: Activity,
    private val permissionManager: PermissionManager,
    private val listener: Listener
) {
    /**
     * A video call needs microphone and camera, plus phone state and Bluetooth connect on Android
     * 12 targets.
     */
    private val videoCallPermissions = PermissionRequestBuilder()
        .requestCode(REQUEST_CODE_VIDEO_CALL_PERMISSIONS)
        .addPermission(Permission.RECORD_AUDIO)
        .addPermission(Permission.CAMERA)
        .apply { addAndroid12Permissions() }
        .build()
    /**
     * An audio call needs only the microphone, plus the same Android 12 extras as video.
     */
    private val audioCallPermissions = PermissionRequestBuilder()
        .requestCode(REQUEST_CODE_AUDIO_CALL_PERMISSIONS)
        .addPermission(Permission.RECORD_AUDIO)
        .apply { addAndroid12Permissions() }
        .build()
    /**
     * One callback reference is stored and registered for both the audio and video request codes.
     */
    private val callPermissionsRequestCallback = ::handleCallPermissionsResult
    private val enableCameraPermission = PermissionRequestBuilder()
        .requestCode(REQUEST_CODE_ENABLE_CAMERA_PERMISSION)
        .addPermission(Permission.CAMERA)
        .build()
    private val enableCameraPermissionRequestCallback = ::handleEnableCameraPermissionResult

    private var dialogShowing = false
    private var pendingCallParams: CallParams? = null

    /**
     * Both the device API level and the app's target SDK must be at least S. For example, a device
     * on S with an app targeting an older SDK returns false, so the extras are not requested.
     */
    private fun isAndroid12Target(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            activity.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S
    }

    private fun PermissionRequestBuilder.addAndroid12Permissions() {
        if (isAndroid12Target()) {
            addPermission(Permission.READ_PHONE_STATE)
            addPermission(Permission.BLUETOOTH_CONNECT)
        }
    }

    /**
     * Three outcomes: a grant starts the pending call, a permanent denial shows a dialog with a
     * settings shortcut, and any other denial is reported to the listener at once.
     */
    private fun handleCallPermissionsResult(requestResult: PermissionRequestResult) {
        if (requestResult.isGranted()) {
            startCallWhenGranted()
        } else if (requestResult.isPermanentlyDenied()) {
            AlertDialog.Builder(activity, Styles.dialogTheme)
                .setMessage(permissionRationaleMessage(requestResult))
                .setPositiveButton(StringResources.open_settings) { dialog, which -> openAppSettings() }
                .setNegativeButton(StringResources.cancel) { dialog, which -> listener.onPermissionDenied() }
                .setOnCancelListener { listener.onPermissionDenied() }
                .apply {
                    // Dismissal also follows a cancel or a button press, so the flag is cleared on
                    // every way the dialog closes.
                    setOnDismissListener { dialogShowing = false }
                    dialogShowing = true
                }
                .show()
        } else {
            listener.onPermissionDenied()
        }
    }

    /**
     * Takes the first match in the order camera, microphone, phone state, Bluetooth. Camera plus
     * microphone gives the camera text, the same as camera alone, and denying only RECORD_AUDIO
     * gives the microphone text. The Bluetooth branch also requires an Android 12 target, and a
     * result matching no branch returns 0.
     */
    private fun permissionRationaleMessage(requestResult: PermissionRequestResult): Int {
        return when {
            requestResult.deniedPermissions().contains(Permission.CAMERA) &&
                requestResult.deniedPermissions().contains(Permission.RECORD_AUDIO) -> {
                StringResources.camera_permission_rationale
            }
            requestResult.deniedPermissions().contains(Permission.CAMERA) -> StringResources.camera_permission_rationale
            requestResult.deniedPermissions().contains(Permission.RECORD_AUDIO) -> {
                StringResources.microphone_permission_rationale
            }
            requestResult.deniedPermissions().contains(Permission.READ_PHONE_STATE) -> {
                StringResources.phone_state_permission_rationale
            }
            isAndroid12Target() && requestResult.deniedPermissions().contains(Permission.BLUETOOTH_CONNECT) -> {
                StringResources.bluetooth_permission_rationale
            }
            else -> 0
        }
    }

    /**
     * Unlike call permissions, this path sends no listener callback on denial and does not touch
     * dialogShowing. Its dialog's cancel button just closes it, and a plain denial does nothing.
     */
    private fun handleEnableCameraPermissionResult(requestResult: PermissionRequestResult) {
        if (requestResult.isGranted()) {
            listener.onEnableCameraGranted()
        } else if (requestResult.isPermanentlyDenied()) {
            AlertDialog.Builder(activity, Styles.dialogTheme)
                .setMessage(permissionRationaleMessage(requestResult))
                .setPositiveButton(StringResources.open_settings) { dialog, which -> openAppSettings() }
                .setNegativeButton(StringResources.cancel, null)
                .show()
        }
    }

    private fun startCallWhenGranted() {
        // Reads the params stored by requestCallPermissions and does not clear them. A grant with
        // no pending params hits Assertions.fail.
        pendingCallParams?.let(listener::onCallAllowed) ?: Assertions.fail("Not implemented")
    }

    private fun openAppSettings() {
        // Opens this package's system app-details screen in a new task, where the user can grant
        // the permanently denied permissions.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", activity.packageName, null)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also { activity.startActivity(it) }
    }

    fun hasCallPermissions(callType: CallType): Boolean {
        return permissionManager.hasPermissions(callType.permissions())
    }

    /**
     * Every type other than AUDIO maps to the video request.
     */
    private fun CallType.permissions() =
        if (this == CallType.AUDIO) audioCallPermissions else videoCallPermissions

    fun hasCameraPermission(): Boolean {
        return permissionManager.hasPermissions(enableCameraPermission)
    }


    fun canStartCall(callType: CallType): Boolean {
        return hasCallPermissions(callType)
    }

    fun isPermissionDialogShown(): Boolean {
        return dialogShowing
    }

    fun subscribeToResults() {
        // Results for these codes reach the handlers only while they are registered here.
        permissionManager.setPermissionCallback(videoCallPermissions.requestCode, callPermissionsRequestCallback)
        permissionManager.setPermissionCallback(audioCallPermissions.requestCode, callPermissionsRequestCallback)
        permissionManager.setPermissionCallback(enableCameraPermission.requestCode, enableCameraPermissionRequestCallback)
    }

    fun cancelPermissionRequests() {
        // Removes routes by the same constants the requests were built with.
        permissionManager.removePermissionCallback(REQUEST_CODE_VIDEO_CALL_PERMISSIONS)
        permissionManager.removePermissionCallback(REQUEST_CODE_AUDIO_CALL_PERMISSIONS)
        permissionManager.removePermissionCallback(REQUEST_CODE_ENABLE_CAMERA_PERMISSION)
    }

    fun requestCallPermissions(callParams: CallParams) {
        // Stored before the request so the result handler can find the params for this call.
        pendingCallParams = callParams
        permissionManager.requestPermissions(callParams.callType.permissions())
    }

    fun requestCameraPermission() {
        permissionManager.requestPermissions(enableCameraPermission)
    }

    interface Listener {
        fun onCallAllowed(callParams: CallParams)
        fun onPermissionDenied()
        fun onEnableCameraGranted()
    }

    private companion object {
        /**
         * Distinct codes let the permission manager route each result to its own callback.
         */
        const val REQUEST_CODE_VIDEO_CALL_PERMISSIONS = 55090
        const val REQUEST_CODE_AUDIO_CALL_PERMISSIONS = 55091
        const val REQUEST_CODE_ENABLE_CAMERA_PERMISSION = 55092
    }
}
