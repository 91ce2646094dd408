/*
 * Logs in with an authorization code from the method and returns the account from the use-case
 * result. Any failure is replaced by the mapper's choice among code-invalid, I/O and its own
 * default exceptions.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportCodeInvalidException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase

internal class AuthorizeByCodePerformer(
    private val authorizeByCodeUseCase: AuthorizeByCodeUseCase,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer<PassportAccountImpl, Method.AuthorizeByCode> {
    override fun perform(method: Method.AuthorizeByCode): Result<PassportAccountImpl> = runBlockingResult {
        authorizeByCodeUseCase.execute(
            AuthorizeByCodeUseCase.Params(
                environment = method.environment,
                verificationCode = null,
                code = method.code,
                from = AnalyticsFromValue.authorizeByCode(),
                deviceName = null
            )
        ).map { it.passportAccount }.recoverCatching {
            // Because this throw sits inside recoverCatching, it becomes the returned failure
            // instead of escaping perform. The original error is the mapper's first argument, and
            // the I/O candidate wraps it as its cause.
            throw performerErrorMapper.map(
                it,
                loginNotRegistered = PassportCodeInvalidException(),
                io = PassportIOException(it),
            )
        }
    }
}
