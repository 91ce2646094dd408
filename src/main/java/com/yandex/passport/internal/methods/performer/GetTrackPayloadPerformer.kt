/*
 * Fetches the track payload for one account. The account is looked up by uid among the bootstrap
 * accounts, and it must have a master token. The backend request is then run and waited on, using
 * the uid's mapped environment, the account's modified timestamp as location id, and the method's
 * process tag. A missing or not-found track becomes a successful null, too many tracks becomes
 * PassportTooManyTracksException, and any other error goes through the performer error mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.api.exception.PassportTooManyTracksException
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.data.exceptions.BackendErrorException
import com.yandex.passport.data.exceptions.InvalidTrackException
import com.yandex.passport.data.network.GetTrackPayloadRequest
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.TrackPayload
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

internal open class GetTrackPayloadPerformer(
    private val accountsRetriever: BootstrapAccountsProvider,
    private val getTrackPayloadRequest: GetTrackPayloadRequest,
    private val performerErrorMapper: PerformerErrorMapper,
    private val environmentDataMapper: EnvironmentDataMapper
) : Performer<TrackPayload?, Method.GetTrackPayload> {
    override fun perform(method: Method.GetTrackPayload): Result<TrackPayload?> {
        // Exceptions thrown here, such as the account-not-found one, are caught, and getOrElse
        // turns them into a failed Result.
        return runCatching {
            val uid = method.uid
            val environment = uid.environment
            val processTag = method.processTag
            val account = accountsRetriever.getAccounts().findByUid(uid)
            val masterToken = account?.masterToken
            if (account == null || masterToken == null) {
                throw PassportAccountNotFoundException(uid)
            }
            // The account's modified timestamp is sent as the request's location id.
            val locationId = account.modifiedTimestamp
            val response = runBlockingResult {
                getTrackPayloadRequest.execute(
                    GetTrackPayloadRequest.Params(
                        environmentDataMapper.map(environment),
                        locationId,
                        processTag,
                        masterToken
                    )
                )
            }

            // recoverCatching turns exceptions thrown in its block into a failed Result, so a null
            // return becomes a successful empty payload.
            response
                .map { TrackPayload(it.trackPayload) }
                // An invalid or missing track yields an empty payload
                .recoverCatching { e ->
                    when (e) {
                        is InvalidTrackException -> null
                        is BackendErrorException -> when (e.error) {
                            // Only this backend error gets its own API exception, which carries
                            // the uid.
                            BackendError.TOO_MANY_TRACKS -> throw PassportTooManyTracksException(uid)
                            BackendError.TRACKS_NOT_FOUND -> null
                            else -> throw performerErrorMapper.map(e)
                        }
                        else -> throw performerErrorMapper.map(e)
                    }
                }
        }.getOrElse { Result.failure(it) }
    }
}
