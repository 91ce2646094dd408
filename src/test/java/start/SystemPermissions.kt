package start

import android.Manifest
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * The system's side of a permission, which Robolectric leaves out: it grants a permission (or lets the
 * user turn on drawing over other apps) only when the app's manifest requests it.
 */
object SystemPermissions {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun requested(): Set<String> =
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty().toSet()

    /** The user grants [permissions]; fails for one the manifest does not request, as the system never grants it. */
    fun grant(vararg permissions: String) {
        val missing = permissions.filterNot { it in requested() }
        check(missing.isEmpty()) { "the manifest does not request $missing: the system never grants them" }
        shadowOf(app).grantPermissions(*permissions)
    }

    /** The user turns on drawing over other apps, which the settings offer only to an app requesting it. */
    fun allowOverlays() {
        grant(Manifest.permission.SYSTEM_ALERT_WINDOW)
        ShadowSettings.setCanDrawOverlays(true)
    }

    /** The results the system hands back when the user answers [result] to a request of [permissions]. */
    fun answer(permissions: Array<String>, result: Int): IntArray = IntArray(permissions.size) {
        if (result == PackageManager.PERMISSION_GRANTED && permissions[it] in requested()) result else PackageManager.PERMISSION_DENIED
    }
}
