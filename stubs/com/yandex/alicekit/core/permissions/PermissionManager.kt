// Stand-in for the maker's alicekit permissions library (not in the tree): PermissionManager asks
// the activity for runtime permissions and hands each result to the callback registered under its
// request code.
package com.yandex.alicekit.core.permissions

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import unnamed.PermissionRequest
import unnamed.PermissionRequestResult

open class PermissionManager(private val activity: Activity) {
    private val callbacks = HashMap<Int, (PermissionRequestResult) -> Unit>()
    private val requested = HashSet<Permission>()

    fun hasPermission(permission: Permission): Boolean =
        activity.checkSelfPermission(permission.permissionString) == PackageManager.PERMISSION_GRANTED

    fun hasPermissions(vararg permissions: Permission): Boolean = permissions.all { hasPermission(it) }

    /** Whether every required permission of [request] is granted. */
    fun hasPermissions(request: PermissionRequest): Boolean = request.requiredPermissions.all { hasPermission(it) }

    /** A permission asked before, not granted, whose rationale the system no longer shows. */
    fun isPermissionBlocked(permission: Permission): Boolean =
        permission in requested && !hasPermission(permission) &&
            !activity.shouldShowRequestPermissionRationale(permission.permissionString)

    fun setPermissionCallback(requestCode: Int, callback: (PermissionRequestResult) -> Unit) {
        callbacks[requestCode] = callback
    }

    fun removePermissionCallback(requestCode: Int) {
        callbacks.remove(requestCode)
    }

    fun requestPermissions(request: PermissionRequest) {
        val permissions = request.requiredPermissions + request.optionalPermissions
        requested += permissions
        requestPermissions(request.requestCode, permissions.map { it.permissionString }.toTypedArray())
    }

    open fun requestPermissions(requestCode: Int, permissionsToRequest: Array<out String>) {
        activity.requestPermissions(permissionsToRequest, requestCode)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val callback = callbacks[requestCode] ?: return
        val granted = ArrayList<Permission>()
        val denied = ArrayList<Permission>()
        permissions.forEachIndexed { i, name ->
            val permission = Permission.of(name) ?: return@forEachIndexed
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted += permission else denied += permission
        }
        val blocked = denied.filter { !activity.shouldShowRequestPermissionRationale(it.permissionString) }
        callback(PermissionRequestResult(requestCode, granted, denied, blocked))
    }

    /** Tells the user that a permission is blocked and must be granted in the system settings. */
    fun showPermissionBlockedMessage(messageId: Int) {
        Toast.makeText(activity, messageId, Toast.LENGTH_LONG).show()
    }

    /** Tells the user, in a dialog titled [titleId], why the denied permission is needed ([messageId], closed by [buttonId]). */
    fun showPermissionDeniedDialog(titleId: Int, messageId: Int, buttonId: Int) {
        android.app.AlertDialog.Builder(activity).setTitle(titleId).setMessage(messageId).setPositiveButton(buttonId, null).show()
    }

    fun release() {
        callbacks.clear()
    }
}
