package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.contacts.PermissionState
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

fun openFullScreenSettings(context: Context) {
    // The full-screen intent settings screen exists only from API 34; older versions fail the
    // assert when asserts are enabled and return without opening anything either way.
    if (Build.VERSION.SDK_INT < 34) {
        if (!Asserts.isDisabled()) {
            Asserts.fail("Cannot open fullscreen notifications settings on old android versions")
        }
        return
    }
    val settingsIntent = Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT")
        .adjustForLaunch()
        .apply {
            // The package URI scopes the settings screen to this app.
            data = Uri.parse("package:${context.packageName}")
        }
    context.startActivitySafe(settingsIntent)
}

fun PermissionManager.getPermissionState(permission: Permission): PermissionState {
    return when {
        // NEVER_ASK is checked before GRANTED, so it wins if both checks hold.
        isPermissionBlocked(permission) ->
            PermissionState.NEVER_ASK

        hasPermission(permission) ->
            PermissionState.GRANTED

        else ->
            PermissionState.DENIED
    }
}

suspend fun PermissionManager.requestPermissionSuspend(
    permission: Permission,
    requestId: Int,
    blockedMessageId: Int,
): PermissionState = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation {
        // Registered before any request, so cancellation at any later point still removes the callback with
        // the same requestId.
        removePermissionCallback(requestId)
    }
    val state = getPermissionState(permission)
    // A permanently blocked permission is never requested; the blocked message is shown and the
    // coroutine resumes immediately.
    if (state == PermissionState.NEVER_ASK) {
        showPermissionBlockedMessage(blockedMessageId)
        continuation.resume(PermissionState.NEVER_ASK)
    } else {
        val request = PermissionRequestBuilder()
            .requestCode(requestId)
            .addPermission(permission)
            .build()
        // Order is remove, then set the callback, then request, so the callback is
        // attached before the request.
        removePermissionCallback(requestId)
        setPermissionCallback(requestId) {
            // State is read again after the result, so a denial that became permanent during this
            // request also shows the blocked message.
            val state = getPermissionState(permission)

            if (state == PermissionState.NEVER_ASK) {
                showPermissionBlockedMessage(blockedMessageId)
            }

            continuation.resume(state)
        }
        requestPermissions(request)
    }
}

suspend fun PermissionManager.checkOrRequestPermission(
    permission: Permission,
    requestId: Int,
    blockedMessageId: Int,
): PermissionState {
    val state = getPermissionState(permission)
    // Only GRANTED returns early; DENIED and NEVER_ASK both go on, and NEVER_ASK is answered there
    // without a request.
    if (state == PermissionState.GRANTED) return PermissionState.GRANTED

    return requestPermissionSuspend(
        permission = permission,
        requestId = requestId,
        blockedMessageId = blockedMessageId,
    )
}
