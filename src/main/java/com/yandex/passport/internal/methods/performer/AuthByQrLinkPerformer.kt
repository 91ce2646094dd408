/*
 * Logs in with a track id taken from a QR-link method and returns the resulting account, or a
 * failure carrying an API-level exception. A method whose state is not Ready fails before the use
 * case is called. Every failure, including that one and timeouts, is first reported with the track
 * id and then passed through the error mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportFailedResponseException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.PassportWebViewRequiredException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.data.network.GetTrackFromMagicRequest
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.report.reporters.LinkAuthReporter
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackIdUseCase
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.cancellation.CancellationException

internal class AuthByQrLinkPerformer(
    private val authorizeByTrackIdUseCase: AuthorizeByTrackIdUseCase,
    private val performerErrorMapper: PerformerErrorMapper,
    private val reporter: LinkAuthReporter,
) : Performer<PassportAccountImpl, Method.AuthByQrLink> {
    override fun perform(method: Method.AuthByQrLink): Result<PassportAccountImpl> = runBlockingResult {
        // Timeouts become failures, any other cancellation is propagated.
        val result: Result<PassportAccountImpl> = try {
            // Any non-Ready state throws here and is caught by the Throwable branch below. So a
            // web-view-required error is reported and mapped like any other failure, with the
            // state's text as its message.
            if (method.state != GetTrackFromMagicRequest.State.Ready) throw PassportWebViewRequiredException(method.state.toString())
            Result.success(
                authorizeByTrackIdUseCase.execute(
                    AuthorizeByTrackIdUseCase.Params(
                        trackId = method.trackId,
                        environment = method.environment,
                    )
                ).getOrThrow().passportAccount
            )
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so this branch
            // must come before the next one or timeouts would be rethrown.
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // This block runs only on failure. The reporter sees the raw throwable before mapping, and
        // the exception thrown here becomes the new failure value.
        result.recoverCatching {
            reporter.reportError(trackId = method.trackId, throwable = it)
            throw performerErrorMapper.map(
                it,
                failedResponseException = PassportFailedResponseException(it.message.orEmpty()),
                io = PassportIOException(it)
            )
        }
    }
}
