package com.yandex.passport.common.util

import android.os.Build

/**
 * The User-Agent the SDK's requests carry: the SDK's version and the device.
 */
object UserAgentProvider {
    @JvmStatic
    fun getUserAgent(): String =
        "passport-sdk/$SDK_VERSION (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"

    private const val SDK_VERSION = "7.46.7"
}
