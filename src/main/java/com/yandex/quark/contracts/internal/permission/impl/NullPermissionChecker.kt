/*
 * Answers every requested permission, in order, with a grant built from false and true, without
 * consulting the system; an empty list yields an empty list.
 */
package com.yandex.quark.contracts.internal.permission.impl

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionGrant

@InternalApi
public class NullPermissionChecker : PermissionChecker {
    override fun checkPermissions(
        permissions: List<Permission>
    ): List<PermissionGrant> {
        return permissions.map { PermissionGrant(it, false, true) }
    }
}
