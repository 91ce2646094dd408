// Stand-in for com.facebook.internal.FeatureManager (Facebook Android SDK, not served; a plain stand-in of
// the analytics SDK's feature switches): every feature the callers ask about is off.
package com.facebook.internal

object FeatureManager {
    enum class Feature { IapLoggingLib2 }

    @JvmStatic
    fun isEnabled(feature: Feature): Boolean = false
}
