package com.yandex.passport.common.properties

/**
 * Settings of the web sign-in pages.
 */
data class CommonWebProperties(
    val source: String? = null,
    val hideLeftButton: Boolean? = null,
    val useBundleCache: Boolean = false,
    val useLocalResources: Boolean = false,
    val ignoreBackToNativeFallback: Boolean = false,
)
