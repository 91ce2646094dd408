package com.yandex.quark.contracts.internal.permission.impl.requester

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.permission.TAG
import com.yandex.quark.logger.Logger
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionCallback
import com.yandex.quark.permissions.PermissionRequester

/**
 * Asks the wrapped requester for each permission once: repeats in one request are dropped, and an
 * empty request is answered at once with no grants.
 */
@InternalApi
public class NormalizingPermissionRequester internal constructor(
    private val wrappee: PermissionRequester,
    private val logger: Logger,
) : PermissionRequester {
    override fun requestPermissionList(permissions: List<Permission>, callback: PermissionCallback) {
        val distinct = permissions.distinctBy { it.toAndroidManifestPermission() }
        if (distinct.size != permissions.size) {
            logger.debug(TAG, "Dropped ${permissions.size - distinct.size} repeated permissions from the request")
        }
        if (distinct.isEmpty()) {
            callback.obtainPermissionRequestResult(emptyList())
            return
        }
        wrappee.requestPermissionList(distinct, callback)
    }
}
