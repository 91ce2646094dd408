package com.yandex.passport.api

/**
 * A social network offered on the sign-in screen.
 */
@JvmInline
value class PassportSocialProvider(val configuration: PassportSocialConfiguration)
