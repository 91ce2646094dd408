/*
 * Reports the host app's package name, signing signature and version name. Values configured in
 * PassportProperties are preferred over those read through the Android Context.
 */
package com.yandex.passport.internal.common

import android.content.Context
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.util.SigningInfoUtils
import com.yandex.passport.common.util.toNotBlank
import com.yandex.passport.internal.properties.PassportProperties

class AndroidApplicationDetails(
    private val applicationContext: Context,
    private val properties: PassportProperties,
) : ApplicationDetailsProvider {
    override fun applicationPackageName(): String {
        return properties.applicationPackageName()?.toNotBlank() ?: applicationContext.packageName
    }

    override fun applicationSignature(): String {
        // When both sources give nothing, the literal string "null" is returned rather than a
        // Kotlin null.
        return properties.applicationSignature()?.toNotBlank()
            ?: SigningInfoUtils.signature(applicationContext)?.toNotBlank()
            ?: "null"
    }

    override fun applicationVersion(): String? =
        applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName
}
