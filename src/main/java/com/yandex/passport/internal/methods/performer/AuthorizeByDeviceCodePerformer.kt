/*
 * Exchanges a device code for an account and returns it. On failure, the error text decides which
 * exception goes to the mapper as its fallback. Apart from that, the flow matches the other
 * performers: the use-case result is mapped to the account, and errors go through recoverCatching.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportAuthorizationPendingException
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.api.exception.PassportFailedResponseException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.authorize.AuthorizeByDeviceCodeUseCase

internal class AuthorizeByDeviceCodePerformer(
    private val authorizeByDeviceCodeUseCase: AuthorizeByDeviceCodeUseCase,
    private val performerErrorMapper: PerformerErrorMapper
) : Performer<PassportAccountImpl, Method.AuthorizeByDeviceCode> {
    override fun perform(method: Method.AuthorizeByDeviceCode): Result<PassportAccountImpl> = runBlockingResult {
        authorizeByDeviceCodeUseCase.execute(
            AuthorizeByDeviceCodeUseCase.Params(
                environment = method.environment,
                deviceCode = method.code
            )
        ).map { it.passportAccount }.recoverCatching {
            // The match is exact and case-sensitive. A message of "authorization_pending" yields
            // the pending exception, which tells the caller to poll again. Any other message, for
            // example "expired_token", yields a failed-response exception with that text, and a
            // null message yields one with empty text.
            val error: PassportException = if ("authorization_pending"  != it.message) {
                PassportFailedResponseException(it.message.orEmpty())
            } else {
                PassportAuthorizationPendingException()
            }
            throw performerErrorMapper.map(
                it,
                loginNotRegistered = PassportFailedResponseException("invalid_token"),
                io = PassportIOException(it),
                junk = error
            )
        }
    }
}
