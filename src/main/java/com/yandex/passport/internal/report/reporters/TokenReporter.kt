/*
 * Reports token requests and token issues as TokenEvents carrying the caller's source string and
 * the master token wrapped in MaskMasterTokenParam, with isEnabled taken from the token reporting
 * flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.KeyValueParam
import com.yandex.passport.internal.report.MaskMasterTokenParam
import com.yandex.passport.internal.report.TokenEvent

internal class TokenReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    override fun isEnabled() = feature.isTokenReportingEnabled()

    /**
     * masterToken may be null and is handed to MaskMasterTokenParam as is. The source goes under
     * the key source, and reportTokenIssued sends the same two params.
     */
    fun reportTokenRequested(masterToken: String?, source: String) {
        report(TokenEvent.Requested, KeyValueParam("source", source), MaskMasterTokenParam(masterToken))
    }

    fun reportTokenIssued(masterToken: String?, source: String) {
        report(TokenEvent.Issued, KeyValueParam("source", source), MaskMasterTokenParam(masterToken))
    }
}
