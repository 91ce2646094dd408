package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.contacts.PermissionState

object PermissionUtils {
    /** Granted; never ask (asked before and blocked: only the settings can grant it); else denied. */
    fun getPermissionState(permissionManager: PermissionManager, permission: Permission): PermissionState? = when {
        permissionManager.hasPermission(permission) -> PermissionState.GRANTED
        permissionManager.isPermissionBlocked(permission) -> PermissionState.NEVER_ASK
        else -> PermissionState.DENIED
    }
}

/** Opens the system settings page of this app (where a blocked permission can be granted). */
fun openAppSettings(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
