package com.yandex.quark.webchat

/**
 * Log tag visible only inside this file.
 */
private const val TAG = "WebChatPermissionRequestListener"

/**
 * Answers the web page's permission requests: granted permissions are reported at once, the rest
 * are asked of the user through the requester, and the page gets the combined grants.
 */
internal class WebChatViewPermissionRequestListener(
    private val requester: com.yandex.quark.permissions.PermissionRequester,
    private val checker: com.yandex.quark.permissions.PermissionChecker,
    private val logger: com.yandex.quark.logger.Logger,
) : com.yandex.quark.contracts.web.WebPermissionsRequestListener {

    override suspend fun onPermissionRequest(
        permissions: List<com.yandex.quark.permissions.Permission>,
    ): List<com.yandex.quark.permissions.PermissionGrant> {
        val checked = checker.checkPermissions(permissions)
        val missing = checked.filter { !it.isGranted }.map { it.type }
        if (missing.isEmpty()) return checked
        logger.debug(TAG, "Requesting ${missing.size} permissions for the web page")
        val requested = kotlin.coroutines.suspendCoroutine<List<com.yandex.quark.permissions.PermissionGrant>> { continuation ->
            requester.requestPermissionList(missing) { grants -> continuation.resumeWith(kotlin.Result.success(grants)) }
        }
        return checked.filter { it.isGranted } + requested
    }
}
