package com.yandex.passport.data.network.core

import com.yandex.passport.data.models.Environment

/**
 * Helps to find url of the api for passport environment.
 */
interface BaseUrlDispatcher {
    /**
     * Retrieve url for the [environment].
     */
    fun resolveBaseUrl(environment: Environment, locationId: Long?): String

}
