/*
 * Reports whether this app may enter picture-in-picture, by querying the app-op for its own uid
 * and package, and whether the device supports the feature at all.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process

class PictureInPictureChecker(private val context: Context) {

    fun isPictureInPictureAllowed(): Boolean {
        val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            manager
                ?.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Process.myUid(),
                    context.packageName,
                )
                ?.let { it == AppOpsManager.MODE_ALLOWED }
                ?: false
        } else {
            @Suppress("DEPRECATION")
            manager
                ?.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Process.myUid(),
                    context.packageName,
                )
                ?.let { it == AppOpsManager.MODE_ALLOWED }
                ?: false
        }
    }

    /**
     * This checks device support only and is independent of the per-app permission above.
     */
    fun hasPictureInPictureFeature(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }
}
