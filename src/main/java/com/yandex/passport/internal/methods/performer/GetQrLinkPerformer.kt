/*
 * Requests a QR login link for the environment of the method's uid, blocking until the network
 * call finishes. The response is turned into a QrLink tied to that uid. Inside the block,
 * getOrThrow moves a request failure into the outer catch. There the failure is reported to the
 * link-auth reporter and rethrown as the mapped exception, so the Result fails with the mapped
 * error.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.data.network.GetQrLinkRequest
import com.yandex.passport.internal.link_auth.QrLink
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.LinkAuthReporter

internal class GetQrLinkPerformer(
    private val getQrLinkRequest: GetQrLinkRequest,
    private val performerErrorMapper: PerformerErrorMapper,
    private val reporter: LinkAuthReporter,
    private val environmentDataMapper: EnvironmentDataMapper,
) : Performer<QrLink, Method.GetQrLink> {
    override fun perform(method: Method.GetQrLink): Result<QrLink> = runBlockingCatching {
        getQrLinkRequest.run(GetQrLinkRequest.Params(environmentDataMapper.map(method.uid.environment)))
            .map { QrLink(method.uid, it.url, it.secret, it.trackId, it.ttl, it.status, it.token) }
            .getOrThrow()
    }.recoverCatching {
        reporter.reportFailure(it)
        throw performerErrorMapper.map(it)
    }
}
