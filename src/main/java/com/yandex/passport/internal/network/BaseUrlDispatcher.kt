/*
 * Declares how each backend URL is resolved for an Environment, returned as UrlUtils. Several
 * lookups take an optional locationId, and the frontend ones take an optional tld defaulting to
 * null, so implementations must accept null for both.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.Environment

interface BaseUrlDispatcher {

    fun getBaseUrl(environment: Environment): UrlUtils

    fun getPassportUrl(environment: Environment, locationId: Long?): UrlUtils

    fun getFrontendPassportUrl(environment: Environment, locationId: Long?, tld: String? = null): UrlUtils

    fun getClientUrl(environment: Environment, clientId: String): UrlUtils

    fun getAccountUrl(environment: Environment): UrlUtils

    fun getMailUrl(environment: Environment): UrlUtils

    fun getLocationUrl(environment: Environment, locationId: Long?): UrlUtils

    fun getFrontendIdUrl(environment: Environment, tld: String? = null): UrlUtils

    fun getTrackUrl(environment: Environment, locationId: Long?): UrlUtils

    fun getBrowserUrl(environment: Environment, browserName: String): UrlUtils

    fun getOAuthUrl(environment: Environment): UrlUtils

    fun getSocialUrl(environment: Environment): UrlUtils
}
