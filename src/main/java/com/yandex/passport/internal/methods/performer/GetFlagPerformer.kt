/*
 * Answers the credential-manager auto-login method by reading that feature flag from the
 * repository and returning it as a success. The method object's contents are not used.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.flags.FeatureFlag
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.methods.Method
import kotlin.Result

internal class GetFlagPerformer(private val flagRepository: FlagRepository) :
    Performer<Boolean, Method.GetFlagCredentialManagerForAutoLogin> {
    override fun perform(method: Method.GetFlagCredentialManagerForAutoLogin): Result<Boolean> {
        // This call is not wrapped in runCatching, so an exception here propagates to the caller.
        val flag = flagRepository.get(FeatureFlag.credentialManagerForAutoLogin)
        return Result.success(flag)
    }
}
