// Stand-in for the photo_manager Flutter plugin's (third-party) permission handler base and its request helper.
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fluttercandies.photo_manager.core.entity.PermissionResult

/** Told which permissions a request asked for. */
fun interface PermissionsListener {
    fun onPermissionsRequested(permissions: List<String>)
}

/** Asks the system for permissions from the activity it holds (none: nothing is asked). */
class PermissionsUtils(private val activity: Activity?) {
    var permissionsListener: PermissionsListener? = null

    fun requestPermissions(permissions: List<String>) {
        activity?.let { ActivityCompat.requestPermissions(it, permissions.toTypedArray(), REQUEST_CODE) }
    }

    companion object {
        const val REQUEST_CODE = 3001
    }
}

abstract class BasePermissionHandler {
    /** Whether this handler applies on this device; a handler that does not say otherwise does. */
    open fun isSupported(context: Context): Boolean = true

    abstract fun requestPermissions(permissionsUtils: PermissionsUtils, context: Context, requestType: Int, mediaLocation: Boolean)

    abstract fun getPermissionResult(context: Application, requestType: Int, mediaLocation: Boolean): PermissionResult

    open fun hasMediaLocationPermission(context: Context): Boolean = havePermission(context, android.Manifest.permission.ACCESS_MEDIA_LOCATION)

    fun havePermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun havePermissionInManifest(context: Context, permission: String): Boolean {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        return info.requestedPermissions?.contains(permission) == true
    }

    fun requestPermission(permissionsUtils: PermissionsUtils, permissions: List<String>) {
        permissionsUtils.requestPermissions(permissions)
    }
}

fun Context.hasPermissions(vararg permissions: String): Boolean = permissions.all { hasPermission(it) }
