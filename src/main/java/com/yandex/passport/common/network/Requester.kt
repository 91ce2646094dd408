package com.yandex.passport.common.network

/**
 * Where the requests of one backend go: its base URL, and the value of the user agent header when
 * it sets its own (null keeps the SDK's).
 */
class Requester(val baseUrl: String, val userAgent: String?)
