package com.yandex.passport.api

/**
 * Whether the SDK may send analytics.
 */
enum class PassportTrackingPolicy {
    ENABLED,
    DISABLED
}
