package com.yandex.payment.sdk.core.utils

/**
 * Called before the flags network's configuration is built. No file shows a step it takes (the
 * client is built from the configuration alone), so it prepares nothing.
 */
object NetworkConfigUtils {
    fun prepare() {}
}
