package com.yandex.quark.contracts.internal.permissions

import com.yandex.quark.annotations.InternalApi

/** Gets the setter that tells a part of the SDK which permissions were granted. */
@InternalApi
interface PermissionConsumerInternal {
    fun setPermissionSetter(permissionSetter: PermissionSetter)
}
