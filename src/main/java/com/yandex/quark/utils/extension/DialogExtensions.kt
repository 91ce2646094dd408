package com.yandex.quark.utils.extension

import android.app.Dialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Sets the light or dark appearance of both system bars for the dialog's window, and does nothing
 * while the dialog has no window.
 */
fun Dialog.setSystemBarsAppearance(isLight: Boolean) {
    val controller: WindowInsetsControllerCompat? = window?.let { window -> WindowCompat.getInsetsController(window, window.decorView) }
    controller?.setAppearanceLightStatusBars(isLight)
    controller?.setAppearanceLightNavigationBars(isLight)
}
