package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.contacts.PermissionState
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object PermissionUtils {
    /** Granted; never ask (asked before and blocked: only the settings can grant it); else denied. */
    fun getPermissionState(permissionManager: PermissionManager, permission: Permission): PermissionState? = when {
        permissionManager.hasPermission(permission) -> PermissionState.GRANTED
        permissionManager.isPermissionBlocked(permission) -> PermissionState.NEVER_ASK
        else -> PermissionState.DENIED
    }

    /**
     * GRANTED at once when the permission is held; else asks for it under [requestCode] (with the
     * [rationale] text) and suspends until the answer: granted, blocked (never ask) or denied.
     */
    suspend fun checkOrRequestPermission(
        permissionManager: PermissionManager,
        permission: Permission,
        requestCode: Int,
        rationale: Int,
    ): PermissionState {
        if (permissionManager.hasPermission(permission)) return PermissionState.GRANTED
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { permissionManager.removePermissionCallback(requestCode) }
            permissionManager.setPermissionCallback(requestCode) { result ->
                permissionManager.removePermissionCallback(requestCode)
                continuation.resume(
                    when {
                        result.isGranted() -> PermissionState.GRANTED
                        result.isPermanentlyDenied() -> PermissionState.NEVER_ASK
                        else -> PermissionState.DENIED
                    }
                )
            }
            permissionManager.requestPermissions(PermissionRequest(requestCode, listOf(permission), emptyList(), rationale, null))
        }
    }
}

/** Opens the system settings page of this app (where a blocked permission can be granted). */
fun openAppSettings(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
