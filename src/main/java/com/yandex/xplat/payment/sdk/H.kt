package com.yandex.xplat.payment.sdk

/**
 * The SDK's build switch as LibraryBuildConfig reads it (`H.a.b() == H.a.a()`): the build's flavour and the
 * flavour that sends production traffic to the card backend's mock. This build is not that flavour.
 */
class H {
    object a {
        private const val MOCK_BACKEND = 1
        private const val RELEASE = 0

        /** The flavour that uses the mock card backend in production. */
        fun a(): Int = MOCK_BACKEND

        /** This build's flavour. */
        fun b(): Int = RELEASE
    }
}
