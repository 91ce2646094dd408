package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/**
 * Tells whether the app holds a location permission. The context comes from the attached
 * activity; before any activity is attached no permission is assumed.
 */
class PermissionChecker private constructor() {
    @Volatile
    var context: Context? = null

    fun isLocationGranted(): Boolean {
        val context = context ?: return false
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        val instance = PermissionChecker()
    }
}
