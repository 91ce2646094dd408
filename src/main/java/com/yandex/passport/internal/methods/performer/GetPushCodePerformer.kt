/*
 * Handles a push that asks for a 2FA code. It first reports the push removal, then looks up the
 * account by uid, and then blocks on a network request for the code. The request is built from the
 * account's environment, modified timestamp and master token. A missing track id ends early with a
 * successful null result, so callers must treat null as "no code" rather than as an error. Once a
 * track id is present, each outcome is reported: account not found, request success, or request
 * failure.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.data.network.GetPush2faCodeRequest
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.PushStatusReporter

internal class GetPushCodePerformer(
    private val accountsRetriever: BootstrapAccountsProvider,
    private val getPush2faCodeRequest: GetPush2faCodeRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val silentPushReporter: PushStatusReporter,
) : Performer<String?, Method.GetPushCode> {
    override fun perform(method: Method.GetPushCode): Result<String?> {
        val payload = method.payload
        val uid = payload.uid
        val trackId = payload.trackId
        // The removal is reported before any check, so it is recorded even when no code is
        // fetched.
        silentPushReporter.reportRemoval(uid, payload.pushType, trackId)
        // Without a track id there is no code to request
        if (trackId == null) {
            return Result.success(null)
        }
        // An unknown uid yields a failed Result instead of a throw. The exception's uid is built
        // with the production environment, because no account exists to supply one.
        val account = accountsRetriever.getAccounts().findByUid(uid)
            ?: return PassportAccountNotFoundException(PassportUid.Factory.create(KPassportEnvironment.PRODUCTION, uid))
                .also { silentPushReporter.reportUidThrowable(uid, payload.pushType, trackId, it) }
                .let { Result.failure(it) }

        return runBlockingResult {
            getPush2faCodeRequest.run(
                GetPush2faCodeRequest.Params(
                    environmentDataMapper.map(account.uid.environment),
                    account.modifiedTimestamp,
                    account.masterToken,
                    trackId,
                )
            ).onSuccess {
                silentPushReporter.reportRequestSuccess(uid, payload.pushType, trackId)
            }.onFailure {
                silentPushReporter.reportUidThrowable(uid, payload.pushType, trackId, it)
            }.map {
                // Only the code string is returned, and a failure passes through map unchanged.
                it.code
            }
        }
    }
}
