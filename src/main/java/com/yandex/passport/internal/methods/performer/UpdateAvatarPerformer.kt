/*
 * Updates an account's avatar through the use case and reports only success or failure, with
 * failures translated by the error mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportFailedResponseException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.UpdateAvatarUseCase

class UpdateAvatarPerformer(
    private val updateAvatarUseCase: UpdateAvatarUseCase,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer<Unit, Method.UpdateAvatar> {
    override fun perform(method: Method.UpdateAvatar): Result<Unit> {
        return runBlockingResult {
            updateAvatarUseCase.execute(
                UpdateAvatarUseCase.Params(
                    avatarUrl = method.avatarUrl,
                    uid = method.uid
                )
            )
        }.map {
            // Only success matters, the resulting url is dropped
        }.recoverCatching {
            // Passes a PassportFailedResponseException built from the original message as the
            // invalidArgumentException argument; a null message becomes the text "null".
            throw performerErrorMapper.map(
                it,
                invalidArgumentException = PassportFailedResponseException(it.message.toString())
            )
        }
    }
}
