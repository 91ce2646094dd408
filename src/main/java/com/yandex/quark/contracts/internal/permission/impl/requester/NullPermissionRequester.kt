package com.yandex.quark.contracts.internal.permission.impl.requester

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionCallback
import com.yandex.quark.permissions.PermissionGrant
import com.yandex.quark.permissions.PermissionRequester

/** Used when the client asks for no permission requester: like NullPermissionChecker, it reports every permission granted. */
@InternalApi
public class NullPermissionRequester : PermissionRequester {
    override fun requestPermissionList(permissions: List<Permission>, callback: PermissionCallback) {
        callback.obtainPermissionRequestResult(permissions.map { PermissionGrant(it, false, true) })
    }
}
