// Stand-in for androidx.core:core's WindowCompat and WindowInsetsControllerCompat (an AAR, not on the class
// path): the called members, over the platform WindowInsetsController as the library does on API 30+.
package androidx.core.view

import android.view.View
import android.view.Window
import android.view.WindowInsetsController

object WindowCompat {
    @JvmStatic
    fun getInsetsController(window: Window, view: View): WindowInsetsControllerCompat = WindowInsetsControllerCompat(window, view)
}

class WindowInsetsControllerCompat(private val window: Window, view: View) {

    private val controller: WindowInsetsController? = window.insetsController

    fun setAppearanceLightStatusBars(isLight: Boolean) = setAppearance(isLight, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)

    fun setAppearanceLightNavigationBars(isLight: Boolean) = setAppearance(isLight, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)

    private fun setAppearance(isLight: Boolean, flag: Int) {
        controller?.setSystemBarsAppearance(if (isLight) flag else 0, flag)
    }
}
