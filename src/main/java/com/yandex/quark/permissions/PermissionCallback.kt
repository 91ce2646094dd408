/*
 * Declares the single-method callback that receives permission results, plus a factory for a
 * callback that turns those results into a success or failure result.
 */
package com.yandex.quark.permissions

import com.yandex.quark.utils.Result

fun interface PermissionCallback {

    fun obtainPermissionRequestResult(permissions: List<PermissionGrant>)

    companion object {

        // Success carries successInput back to the delegate; failure carries Unit.
        fun <T> default(
            delegate: (Result<T, Unit>) -> Unit,
            permissionsToRequest: List<Permission>,
            successInput: T
        ): PermissionCallback =
            PermissionCallbackImpl(delegate, permissionsToRequest, successInput)
    }
}
