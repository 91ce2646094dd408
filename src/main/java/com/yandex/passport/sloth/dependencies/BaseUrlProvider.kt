/*
 * Maps an environment to URL strings, either fixed per environment or keyed by a browser name, a
 * client id or a nullable location id; the calls are synchronous and are not wrapped in Result.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.common.account.CommonEnvironment

interface BaseUrlProvider {
    fun getBaseUrl(environment: CommonEnvironment): String
    fun getPassportUrl(environment: CommonEnvironment): String
    fun getMobileUrl(environment: CommonEnvironment): String
    fun getBrowserUrl(environment: CommonEnvironment, browserName: String): String
    fun getClientUrl(environment: CommonEnvironment, clientId: String): String
    fun getLocationUrl(environment: CommonEnvironment, locationId: Long?): String
}
