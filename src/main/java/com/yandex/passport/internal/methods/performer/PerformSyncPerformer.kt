/*
 * Syncs the account with the method's uid through the profile helper, catching any failure and
 * converting it with the performer error mapper before returning.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportFailedResponseException
import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper

internal class PerformSyncPerformer(
    private val personProfileHelper: PersonProfileHelper,
    private val performerErrorMapper: PerformerErrorMapper
) : Performer<Unit, Method.PerformSync> {
    override fun perform(method: Method.PerformSync): Result<Unit> {
        // Throwing inside recoverCatching keeps the Result failed but with the mapped exception.
        // The mapper also gets a failed-response exception holding the original message, which is
        // empty when that message is null.
        return runBlockingCatching { personProfileHelper.syncAccount(method.uid) }
            .recoverCatching { e ->
                throw performerErrorMapper.map(
                    e,
                    failedResponseException = PassportFailedResponseException(e.message.orEmpty())
                )
            }
    }
}
