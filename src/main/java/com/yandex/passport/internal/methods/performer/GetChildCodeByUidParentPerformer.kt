/*
 * Gets an authorization code for a child account by its uid and the parent's uid, through a use
 * case. The child uid, parent uid and credentials provider from the argument are passed on
 * unchanged. Failures are rethrown through the shared error mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportFailedResponseException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.GetChildCodeByUidParentUseCase

internal class GetChildCodeByUidParentPerformer(
    private val getChildCodeByUidParentUseCase: GetChildCodeByUidParentUseCase,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer<Code, Method.GetChildCodeByUidParent> {

    override fun perform(argument: Method.GetChildCodeByUidParent): Result<Code> {
        return runBlockingResult {
            getChildCodeByUidParentUseCase.run(
                GetChildCodeByUidParentUseCase.Params(
                    argument.childUid,
                    argument.parentUid,
                    argument.credentialsProvider
                )
            )
        }.recoverCatching {
            // The mapper receives the original failure plus a PassportFailedResponseException
            // built from that failure's localized message, which falls back to an empty string
            // when the message is null.
            throw performerErrorMapper.map(
                it,
                failedResponseException = PassportFailedResponseException(it.localizedMessage ?: "")
            )
        }
    }
}
