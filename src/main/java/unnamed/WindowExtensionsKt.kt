/*
 * Replaces the status bar color with transformColor applied to the current one, and does nothing
 * on releases newer than UPSIDE_DOWN_CAKE.
 */
package unnamed

import android.os.Build
import android.view.Window

fun Window.transformStatusBarColor(transformColor: (Int) -> Int) {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return
    val currentColor = statusBarColor
    statusBarColor = transformColor(currentColor)
}
