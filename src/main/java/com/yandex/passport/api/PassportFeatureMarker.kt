package com.yandex.passport.api

import unnamed.Keep

/**
 * Has no members; it only types the value returned by PassportClientConfiguration.getPlatform.
 */
@Keep
interface PassportFeatureMarker
