package com.yandex.quark.contracts.internal.permission.impl.requester

import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionCallback

/** One queued permission request and who waits for its answer. */
internal data class PermissionsRequest(
    val permissions: List<Permission>,
    val callback: PermissionCallback,
)
