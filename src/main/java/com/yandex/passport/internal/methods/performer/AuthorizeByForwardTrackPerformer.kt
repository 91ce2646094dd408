/*
 * Authorizes by a track id: the method's track id becomes the use case's parameters, the use case
 * runs blocking, and a successful result is turned into its passport account. A failed result is
 * not returned as is but replaced by the exception the shared error mapper returns.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportFailedResponseException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.authorize.AuthorizeByForwardTrackUseCase

internal class AuthorizeByForwardTrackPerformer(
    private val authorizeByForwardTrackUseCase: AuthorizeByForwardTrackUseCase,
    private val performerErrorMapper: PerformerErrorMapper
) : Performer<PassportAccountImpl, Method.AuthorizeByTrackId> {
    override fun perform(method: Method.AuthorizeByTrackId): Result<PassportAccountImpl> = runBlockingResult {
        val params = AuthorizeByForwardTrackUseCase.Params(trackId = method.trackId)
        authorizeByForwardTrackUseCase.execute(params)
            .map { it.passportAccount }
            .recoverCatching {
                // Throwing inside recoverCatching makes the mapper's exception the new failure;
                // the mapper gets the original error plus two prepared candidates, one built from
                // its message (empty when null) and one wrapping it.
                throw performerErrorMapper.map(
                    throwable = it,
                    failedResponseException = PassportFailedResponseException(it.message.orEmpty()),
                    io = PassportIOException(it)
                )
            }
    }
}
