/*
 * Holds the environment URL map and one URL map per location; the builder takes a configuration
 * lambda.
 */
package com.yandex.passport.api

interface UrlConfig {

    val environmentUrls: UrlMap

    val urlsByLocation: Map<PassportLocation, UrlMap>

    interface UrlConfigBuilder : UrlConfig {
        fun configure(init: () -> Unit)
    }
}
