/*
 * Implements StethoProxy, but its static provide always returns null, so callers never receive a
 * proxy.
 */
package com.yandex.payment.sdk.core.utils

import unnamed.StethoProxy

class NullProvider : StethoProxy {
    companion object {
        @JvmStatic
        fun provide(): StethoProxy? {
            return null
        }
    }
}
