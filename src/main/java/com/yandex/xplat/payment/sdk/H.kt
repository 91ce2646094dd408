package com.yandex.xplat.payment.sdk

/**
 * The SDK's build switch as LibraryBuildConfig reads it (`H.BuildFlavor.current() == H.BuildFlavor.mockBackend()`): the build's flavour and the
 * flavour that sends production traffic to the card backend's mock. This build is not that flavour.
 */
class H {
    object BuildFlavor {
        private const val MOCK_BACKEND = 1
        private const val RELEASE = 0

        /** The flavour that uses the mock card backend in production. */
        fun mockBackend(): Int = MOCK_BACKEND

        /** This build's flavour. */
        fun current(): Int = RELEASE
    }
}
