package com.yandex.passport.internal.network

import com.yandex.passport.internal.Environment

interface BaseUrlDispatcher {

    fun getBaseUrl(environment: Environment): String

    fun getPassportUrl(environment: Environment, locationId: Long?): String

    /**
     * Overrides cannot redeclare defaults, so every implementation inherits the null tld default.
     */
    fun frontendPassportUrl(environment: Environment, locationId: Long?, tld: String? = null): String

    fun getClientUrl(environment: Environment, clientId: String): String

    fun getAccountUrl(environment: Environment): String

    fun getMailUrl(environment: Environment): String

    fun getLocationUrl(environment: Environment, locationId: Long?): String

    fun frontendIdUrl(environment: Environment, tld: String? = null): String

    fun getTrackUrl(environment: Environment, locationId: Long?): String

    fun getBrowserUrl(environment: Environment, browserName: String): String

    fun getOAuthUrl(environment: Environment): String

    fun getSocialUrl(environment: Environment): String
}
