package com.yandex.passport.api

import unnamed.Keep

/**
 * Has no members; it only types the value returned by PassportClientConfiguration.getBranding.
 */
@Keep
interface PassportMarker
