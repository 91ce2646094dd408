/*
 * Turns one batch of permission results into a single pass or fail result for a caller's delegate.
 * The permissions to request are fixed when the callback is built. When the results arrive, each
 * one is checked and the delegate is called exactly once.
 */
package com.yandex.quark.permissions

import com.yandex.quark.utils.Result
import androidx.annotation.Keep

@Keep
class PermissionCallbackImpl<T>(
    private val delegate: (Result<T, Unit>) -> Unit,
    permissionsToRequest: List<Permission>,
    private val successInput: T
) : PermissionCallback {

    /**
     * Only the type of these entries is read later; their optional and granted flags are never
     * used.
     */
    private val requestedPermissions: List<PermissionGrant> =
        permissionsToRequest.map { PermissionGrant(it) }

    private fun handleResult(isGranted: Boolean) {
        if (isGranted) {
            delegate(Result.Success(successInput))
        } else {
            delegate(Result.Failure(Unit))
        }
    }

    override fun obtainPermissionRequestResult(permissions: List<PermissionGrant>) {
        // Matching is by type. If several results share a type, the first one wins. An empty
        // request list passes. For example, requested [A, B] with results [A granted, B optional
        // and not granted] succeeds, but a result missing B fails.
        val isGranted = requestedPermissions.all { permission ->
            val grantedPermission = permissions.firstOrNull { it.type == permission.type }
            // A requested type with no result at all counts as not granted.
            if (grantedPermission == null) {
                false
            } else {
                // An optional permission counts as satisfied even when it is not granted
                grantedPermission.isOptional || grantedPermission.isGranted
            }
        }
        handleResult(isGranted = isGranted)
    }
}
