// Stand-in for com.facebook.internal.Utility (Facebook Android SDK, not served): buildUri, an https URI of
// the authority and path with the bundle's string values as query parameters, as the SDK builds it; isDataProcessingRestricted.
package com.facebook.internal

import android.net.Uri
import android.os.Bundle

object Utility {
    @JvmStatic
    fun buildUri(authority: String?, path: String?, parameters: Bundle?): Uri {
        val builder = Uri.Builder().scheme("https").authority(authority).path(path)
        parameters?.keySet()?.forEach { key ->
            val value = parameters.get(key)
            if (value is String) builder.appendQueryParameter(key, value)
        }
        return builder.build()
    }

    /** No data processing option is set, so processing is never restricted. */
    @JvmStatic
    fun isDataProcessingRestricted(): Boolean = false
}
