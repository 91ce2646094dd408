package com.yandex.passport.api

/**
 * The service hosts that UpdateableProperties can override.
 */
enum class PassportUrlType {
    FRONTEND,
    SOCIAL,
    WEBAM,
    BACKEND,
    APP_LINK
}
