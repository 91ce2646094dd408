/*
 * Adapts the passport BaseUrlDispatcher to the sloth BaseUrlProvider interface. Every method
 * converts the CommonEnvironment with toEnvironment(), asks the dispatcher for a URL object and
 * returns its urlString. The class keeps no state beyond the dispatcher.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.account.CommonEnvironment
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.sloth.dependencies.BaseUrlProvider

class SlothBaseUrlProviderImpl(
    private val baseUrlDispatcher: BaseUrlDispatcher,
) : BaseUrlProvider {

    override fun getClientUrl(environment: CommonEnvironment, clientId: String): String {
        return baseUrlDispatcher.getClientUrl(environment.toEnvironment(), clientId).urlString
    }

    /**
     * The sloth base URL is taken from the dispatcher's account URL.
     */
    override fun getBaseUrl(environment: CommonEnvironment): String {
        return baseUrlDispatcher.getAccountUrl(environment.toEnvironment()).urlString
    }

    /**
     * The sloth passport URL is taken from the dispatcher's mail URL.
     */
    override fun getPassportUrl(environment: CommonEnvironment): String {
        return baseUrlDispatcher.getMailUrl(environment.toEnvironment()).urlString
    }

    /**
     * A null locationId is passed through unchanged to getTrackUrl.
     */
    override fun getLocationUrl(environment: CommonEnvironment, locationId: Long?): String {
        return baseUrlDispatcher.getTrackUrl(environment.toEnvironment(), locationId).urlString
    }

    override fun getBrowserUrl(environment: CommonEnvironment, browserName: String): String {
        return baseUrlDispatcher.getBrowserUrl(environment.toEnvironment(), browserName).urlString
    }

    /**
     * The sloth mobile URL is taken from the dispatcher's social URL.
     */
    override fun getMobileUrl(environment: CommonEnvironment): String {
        return baseUrlDispatcher.getSocialUrl(environment.toEnvironment()).urlString
    }
}
