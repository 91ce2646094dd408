package com.yandex.quark.contracts.internal.permissions

import com.yandex.quark.permissions.Permission

/** Tells a part of the SDK (e.g. the web page) that a permission was granted or not. */
interface PermissionSetter {
    fun setPermissionGranted(permission: Permission, enabled: Boolean)
}
