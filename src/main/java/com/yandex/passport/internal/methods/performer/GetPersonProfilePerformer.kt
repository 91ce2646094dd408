/*
 * Fetches a person profile for the method's uid by blocking on the profile helper, and returns it
 * as a Result. Any failure is passed to the error mapper, with a failed-response exception built
 * from its message (or an empty string) as the fallback.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportFailedResponseException
import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper

internal class GetPersonProfilePerformer(
    private val personProfileHelper: PersonProfileHelper,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer<PersonProfile, Method.GetPersonProfile> {
    override fun perform(method: Method.GetPersonProfile): Result<PersonProfile> = runBlockingCatching {
        // forceRefresh comes from the caller, while the third argument is always false here.
        personProfileHelper.getPersonProfile(method.uid, method.forceRefresh, false)
    }.recoverCatching {
        // Any failure is mapped to a passport exception and returned as a failed result
        throw performerErrorMapper.map(it, failureThrowable = PassportFailedResponseException(it.message.orEmpty()))
    }
}
