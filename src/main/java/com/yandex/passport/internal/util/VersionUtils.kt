/*
 * Reads the host app's version code from its package info, using the long form from API 28 on.
 */
package com.yandex.passport.internal.util

import android.content.Context
import android.os.Build

object VersionUtils {
    /**
     * The host app's version code.
     */
    @JvmStatic
    fun getVersionCode(context: Context): Int {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // toInt() keeps only the low 32 bits of the long version code.
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
    }
}
