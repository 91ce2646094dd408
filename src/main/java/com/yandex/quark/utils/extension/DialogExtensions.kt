package com.yandex.quark.utils.extension

import android.app.Dialog
import unnamed.lx5
import unnamed.ow5

fun Dialog.setSystemBarsAppearance(isLight: Boolean) {
    // Without a window, neither appearance call runs.
    val controller: lx5? = window?.let { window -> ow5.a(window, window.decorView) }
    controller?.e(isLight)
    controller?.d(isLight)
}
