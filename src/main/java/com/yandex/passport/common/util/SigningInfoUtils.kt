package com.yandex.passport.common.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest

/**
 * The app's signing certificate as the backend knows an app by it.
 */
object SigningInfoUtils {
    /**
     * The SHA-256 digest of the package's first signing certificate, Base64 without wrapping; null
     * when the package has none.
     */
    fun signature(context: Context): String? {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        val certificate = info.signingInfo?.apkContentsSigners?.firstOrNull() ?: return null
        val digest = MessageDigest.getInstance("SHA-256").digest(certificate.toByteArray())
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }

    /** Whether Google Play services are installed on the device. */
    fun isGoogleServicesAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.google.android.gms", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
