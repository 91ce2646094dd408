/*
 * Decides whether the app may draw overlays. On API 29 and above, low-RAM devices are refused
 * first, even if permission is granted. The system setting is then checked. On API 26 only, a
 * false setting result is tested again by adding and removing a zero-size, untouchable,
 * transparent overlay view.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager

object OverlayPermissionChecker {

fun canDrawOverlays(context: Context): Boolean {
    if (!hasEnoughRam(context)) return false
    val apiLevel = Build.VERSION.SDK_INT
    if (Settings.canDrawOverlays(context)) {
        return true
    }
    // Only API 26 gets this trial-add check; every other level trusts the setting.
    if (apiLevel == Build.VERSION_CODES.O) {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return false
        val view = View(context.applicationContext)
        val params = WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            flags =
                flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            width = 0
            height = 0
            format = PixelFormat.TRANSPARENT
        }
        // Any exception from addView or removeView counts as no permission.
        runCatching {
            manager.addView(view, params)
            manager.removeView(view)
        }.onFailure { return false }
        return true
    }
    return false
}

fun hasEnoughRam(context: Context): Boolean {
    // Older API levels always count as having enough RAM, and a missing ActivityManager counts as
    // not enough.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return false
        return !manager.isLowRamDevice
    }
    return true
}
}
