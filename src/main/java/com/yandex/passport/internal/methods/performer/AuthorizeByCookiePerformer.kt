/*
 * Logs in with a session cookie carried by the method and returns the account from the use-case
 * result. Failures are converted by the shared error mapper into cookie-invalid or I/O exceptions,
 * or into the mapper's own choice for other cases.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportCookieInvalidException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase

internal class AuthorizeByCookiePerformer(
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer<PassportAccountImpl, Method.AuthorizeByCookie> {
    override fun perform(method: Method.AuthorizeByCookie): Result<PassportAccountImpl> = runBlockingResult {
        // The cookie and its environment come from the method. The filter is always null and the
        // timeout always 0L.
        authByCookieUseCase.execute(
            AuthByCookieUseCase.Params(
                cookie = method.cookie,
                environment = method.environment,
                from = AnalyticsFromValue.authByCookie(),
                filter = null,
                timeout = 0L,
            )
        ).map { it.passportAccount }.recoverCatching {
            // A not-registered outcome is presented as an invalid cookie. The I/O candidate keeps
            // the original throwable as its cause, and the thrown exception becomes the returned
            // failure.
            throw performerErrorMapper.map(
                it,
                loginNotRegistered = PassportCookieInvalidException(),
                io = PassportIOException(it),
            )
        }
    }
}
