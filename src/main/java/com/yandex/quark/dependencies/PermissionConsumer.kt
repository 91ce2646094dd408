/*
 * Optional setter injection of a permission checker and requester.
 */
package com.yandex.quark.dependencies

import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionRequester

interface PermissionConsumer {
    /**
     * Both setters have empty default bodies, so implementers override only the dependency they
     * use.
     */
    fun setPermissionChecker(permissionChecker: PermissionChecker) {}

    fun setPermissionRequester(permissionRequester: PermissionRequester) {}
}
