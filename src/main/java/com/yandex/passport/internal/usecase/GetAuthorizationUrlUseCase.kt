/*
 * Produces an authorization URL for an account. It looks up the account by uid, sends that
 * account's master token and the return URL to AuthorizeByXTokenRequest, and builds an
 * auth/session URL carrying the returned track id. The host comes from the response when one is
 * given, otherwise from BaseUrlDispatcher for the uid's environment, and ConfigStorage may add a
 * path prefix before auth/session. TrackReporter records the track id on success or the error
 * message on failure. Any failure is also handed to DomikErrorMapper.emitError before the Result
 * is returned, and the work runs on the io dispatcher.
 */
package com.yandex.passport.internal.usecase

import android.net.Uri
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.data.network.AuthorizeByXTokenRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.TrackReporter
import com.yandex.passport.internal.ui.domik.DomikErrorMapper
import java.util.Locale

internal class GetAuthorizationUrlUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val baseUrlDispatcher: BaseUrlDispatcher,
    private val authorizeByXTokenRequest: AuthorizeByXTokenRequest,
    private val authorizationReporter: TrackReporter,
    private val configStorage: ConfigStorage,
    private val environmentMapper: EnvironmentDataMapper
) : ErrorReportingUseCase<GetAuthorizationUrlUseCase.AuthParams, UrlUtils>(coroutineDispatchers.io) {

    /**
     * The error mapper is created here for each use case instance rather than supplied through the
     * constructor.
     */
    private val domikHelper = DomikErrorMapper()

    /**
     * A null prefix means no extra path segment is appended.
     */
    private fun getPathPrefix(locationId: Long?, environment: Environment): String? {
        return configStorage.getLimitedPathPrefix(locationId, environment)
    }

    /**
     * A null, empty or whitespace-only host falls back to the environment's base URL.
     */
    private fun buildUrl(environment: Environment, locationId: Long, result: AuthorizeByXTokenRequest.Response): Uri {
        return if (result.host.isNullOrBlank()) {
            buildUrlForDefaultHost(environment = environment, locationId = locationId, trackId = result.trackId)
        } else {
            buildUrlForHost(
                environment = environment,
                host = result.host!!,
                locationId = locationId,
                trackId = result.trackId
            )
        }
    }

    private fun buildUrlForHost(environment: Environment, host: String, locationId: Long?, trackId: String): Uri {
        val builder = Uri.parse(host).buildUpon()
        getPathPrefix(locationId, environment)?.let { builder.appendEncodedPath(it) }
        return builder
            .appendEncodedPath("auth/session")
            .appendQueryParameter("track_id", trackId)
            .build()
    }

    private fun buildUrlForDefaultHost(environment: Environment, locationId: Long, trackId: String): Uri {
        val baseUrl = baseUrlDispatcher.getBaseUrl(environment).toUri()
        val builder = baseUrl.buildUpon()
        getPathPrefix(locationId, environment)?.let { builder.appendEncodedPath(it) }
        return builder
            .appendEncodedPath("auth/session")
            .appendQueryParameter("track_id", trackId)
            .build()
    }

    /**
     * Uses the account's modifiedTimestamp as the location id, and 0 when the account is not
     * found.
     */
    private fun getAccountLocationId(account: MasterAccount?): Long = account?.modifiedTimestamp ?: 0L

    private fun findAccount(uid: Uid): MasterAccount? {
        val accountsSnapshot = accountsRetriever.getAccounts()
        val account = accountsSnapshot.findByUid(uid)
        return account
    }

    /**
     * A missing account yields MasterToken(null), and the request is still sent with it.
     */
    private fun getMasterTokenOrEmpty(account: MasterAccount?): MasterToken = account?.masterToken ?: MasterToken(null)

    override suspend fun run(params: AuthParams): Result<UrlUtils> {
        LoadingScope().use {
            val account = findAccount(params.uid)
            val locationId = getAccountLocationId(account)
            val authRequest = authorizeByXTokenRequest.execute(
                AuthorizeByXTokenRequest.Params(
                    environment = environmentMapper.map(params.uid.environment),
                    locationId = locationId,
                    xToken = getMasterTokenOrEmpty(account),
                    returnUrl = params.returnUrl,
                )
            )

            // onSuccess reports the track before the URL is built. If building throws, mapCatching
            // turns that into a failure and onFailure reports it too, so one call can record both
            // a track and an error.
            val it = authRequest
                .onSuccess {
                    authorizationReporter.reportUidTrack(
                        uid = params.uid,
                        trackId = it.trackId,
                        locationId = locationId
                    )
                }
                .mapCatching { UrlUtils.fromUri(buildUrl(params.uid.environment, locationId, it)) }
                .onFailure {
                    // toString on a null message gives the text "null", so an error is still
                    // reported.
                    authorizationReporter.reportUidError(
                        error = it.message.toString(),
                        uid = params.uid,
                        locationId = locationId
                    )
                }
            // The failure goes to emitError, and the same Result, success or failure, is returned
            // to the caller.
            it.exceptionOrNull()?.let { domikHelper.emitError(it) }
            return it
        }
    }

    /**
     * Value equality and hashing cover uid, locale and returnUrl.
     */
    class AuthParams(
        val uid: Uid,
        val locale: Locale?,
        val returnUrl: UrlUtils
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthParams) return false
            if (uid != other.uid) return false
            if (locale != other.locale) return false
            if (returnUrl != other.returnUrl) return false
            return true
        }

        override fun hashCode(): Int {
            var result = uid.hashCode()
            result = 31 * result + (locale?.hashCode() ?: 0)
            result = 31 * result + returnUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(uid=$uid, locale=$locale, returnUrl=$returnUrl)"
        }
    }
}
