/*
 * Forwards permission checks and requests from the web chat to a checker and a requester that are
 * handed in later through the PermissionConsumer setters. Either setter may come first, and each
 * may be called again to replace the earlier delegate. Calls made before a delegate exists are
 * logged as warnings instead of being forwarded.
 */
package com.yandex.quark.webchat.permissions

import com.yandex.quark.dependencies.PermissionConsumer
import com.yandex.quark.logger.Logger
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionCallback
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionGrant
import com.yandex.quark.permissions.PermissionRequester


private const val TAG = "WebChatPermissionManager"

/**
 * The web chat's way to the SDK's permission checker and requester, which arrive after the chat
 * is built. Until they do, every permission counts as not granted and requests are answered so.
 */
internal class WebChatPermissionManager(
    private val logger: Logger,
) : PermissionChecker, PermissionRequester, PermissionConsumer {

    /**
     * Volatile so that a delegate set on one thread is seen by checks and requests made on
     * another.
     */
    @Volatile
    private var checker: PermissionChecker? = null

    @Volatile
    private var requester: PermissionRequester? = null

    override fun setPermissionChecker(permissionChecker: PermissionChecker) {
        checker = permissionChecker
    }

    override fun setPermissionRequester(permissionRequester: PermissionRequester) {
        requester = permissionRequester
    }

    override fun checkPermissions(permissions: List<Permission>): List<PermissionGrant> {
        // Reading the field once into a local keeps a concurrent replacement from changing the
        // delegate between the null test and the call. The fallback builds one PermissionGrant per
        // permission, in the same order.
        val checker = checker ?: run {
            logger.warn(TAG, "No permission checker yet")
            return permissions.map { PermissionGrant(it) }
        }
        return checker.checkPermissions(permissions)
    }

    override fun requestPermissionList(permissions: List<Permission>, callback: PermissionCallback) {
        val requester = requester ?: run {
            logger.warn(TAG, "No permission requester yet")
            // Here the callback runs synchronously, before this method returns. On the delegated
            // path, when it runs depends on the requester.
            callback.obtainPermissionRequestResult(permissions.map { PermissionGrant(it) })
            return
        }
        requester.requestPermissionList(permissions, callback)
    }
}
