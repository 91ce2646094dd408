package com.yandex.passport.internal.ui.sloth.authsdk

/** The auth SDK page's screen controller, over the page's slab provider. */
internal class AuthSdkController(val slabProvider: AuthSdkSlothSlabProvider)
