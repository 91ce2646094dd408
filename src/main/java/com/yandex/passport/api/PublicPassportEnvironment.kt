package com.yandex.passport.api

/**
 * A passport environment as the host app sees it. The SDK's own Environment values implement it.
 */
interface PublicPassportEnvironment {
    val integer: Int
}
