/*
 * Wraps a permission checker: after each check it tells every registered listener about every
 * returned grant, then returns the grants unchanged.
 */
package com.yandex.quark.contracts.internal.permission.impl

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.permission.PermissionsListener
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionGrant
import com.yandex.quark.utils.Disposable

@InternalApi
public class ObservablePermissionCheckerProxy(private val real: PermissionChecker) : PermissionChecker {

    private val listeners = mutableListOf<PermissionsListener>()

    /**
     * The returned Disposable removes this listener. Adding the same listener twice registers it
     * twice, and each disposal removes one registration.
     */
    public fun addListener(listener: PermissionsListener): Disposable {
        listeners.add(listener)
        return Disposable { listeners.remove(listener) }
    }

    /**
     * Notification goes grant by grant, so all listeners hear about the first grant before any of
     * them hears about the second.
     */
    override fun checkPermissions(permissions: List<Permission>): List<PermissionGrant> {
        return real.checkPermissions(permissions).also { grants ->
            grants.forEach { grant ->
                listeners.forEach { it.onPermissionRequestComplete(grant) }
            }
        }
    }
}
