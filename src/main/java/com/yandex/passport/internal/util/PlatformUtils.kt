package com.yandex.passport.internal.util

import android.os.Build

/**
 * The SDK runs on Android 5 and newer.
 */
object PlatformUtils {
    @JvmStatic
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
