/*
 * Feeds the sloth web layer with the analytics UUID and a flat map of request parameters. getUuid
 * delegates to AnalyticsHelper. getWebParams merges three sources: analytics params built from the
 * app's package name and version, the common report params, and an optional origin from
 * PassportProperties.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.value.WebValue
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.sloth.dependencies.WebParamsProvider

internal class SlothWebParamsProviderImpl(
    private val analyticsHelper: AnalyticsHelper,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
    private val commonParamsProvider: CommonParamsProvider,
    private val properties: PassportProperties
) : WebParamsProvider {

    override suspend fun getUuid(): WebValue? {
        // The nullable UUID from AnalyticsHelper is returned unchanged.
        return analyticsHelper.getUuid()
    }

    override suspend fun getWebParams(): Map<String, String> {
        val applicationDetails = analyticsHelper.getAnalyticsParams(
            applicationDetailsProvider.applicationPackageName(),
            applicationDetailsProvider.applicationVersion()
        )
        val commonParams = commonParamsProvider.getCommonParams()
        // "origin" is added only when it is set and not blank.
        return (applicationDetails + commonParams).let {
            properties.origin?.let { origin ->
                if (origin.isNotBlank()) it + mapOf("origin" to origin) else it
            } ?: it
        }
    }
}
