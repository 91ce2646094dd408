package unnamed

import android.view.View
import android.view.Window
import android.view.WindowInsetsController

/**
 * The window's system bar decoration: whether the content is laid out inside the system bars (fitted) or
 * under them, and whether the status and navigation bars draw light appearance (dark icons).
 */
class DecorationHelper(private val window: Window, private val contentView: View?) {

    val isDecorFitted: Boolean
        get() = contentView?.fitsSystemWindows == true

    var isLightNavigationBars: Boolean
        get() = hasAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
        set(value) = setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, value)

    var isLightStatusBars: Boolean
        get() = hasAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        set(value) = setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, value)

    private fun hasAppearance(flag: Int): Boolean =
        (window.insetsController?.systemBarsAppearance ?: 0) and flag != 0

    private fun setAppearance(flag: Int, on: Boolean) {
        window.insetsController?.setSystemBarsAppearance(if (on) flag else 0, flag)
    }
}
