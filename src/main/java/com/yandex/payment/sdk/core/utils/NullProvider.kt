package com.yandex.payment.sdk.core.utils

import unnamed.Marker2

/**
 * The marker type exists only to be handed back as null.
 */
class NullProvider : Marker2 {
    companion object {
        /**
         * Lets Java code call NullProvider.provide() directly.
         */
        @JvmStatic
        fun provide(): Marker2? {
            return null
        }
    }
}
