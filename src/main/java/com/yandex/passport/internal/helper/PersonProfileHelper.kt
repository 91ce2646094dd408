/*
 * Resolves a Uid to a stored master account and uses its master token to read or update a person
 * profile, force an account resync, or obtain an authorization URL. Authorization URLs come from a
 * synchronous authorize-by-x-token request whose track id and optional host are turned into a
 * frontend URL, with the location, track, error, request, success and failure each reported. Syncs
 * are limited per uid by timestamps kept in preference storage over a 24-hour window. Each method
 * that looks up the account throws PassportAccountNotFoundException when the uid is not among the
 * accounts.
 */
package com.yandex.passport.internal.helper

import android.net.Uri
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import com.yandex.passport.api.exception.PassportSyncLimitExceededException
import com.yandex.passport.common.Clock
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.data.exceptions.FailedResponseException
import com.yandex.passport.data.network.AuthorizeByXTokenRequest
import com.yandex.passport.internal.ContextUtils
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountSynchronizer
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.client.BackendClientChooser
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.response.AuthUrlResult
import com.yandex.passport.internal.properties.AuthorizationUrlProperties
import com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporter
import com.yandex.passport.internal.report.reporters.TrackReporter
import com.yandex.passport.internal.report.reporters.UserInfoReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.json.JSONException

internal class PersonProfileHelper(
    private val accountsRetriever: BootstrapAccountsProvider,
    private val clientChooser: BackendClientChooser,
    private val accountSynchronizer: AccountSynchronizer,
    private val preferencesStorage: PreferenceStorage,
    private val clock: Clock,
    private val contextUtils: ContextUtils,
    private val authorizeByXTokenRequest: AuthorizeByXTokenRequest,
    private val userInfoReporter: UserInfoReporter,
    private val getAuthorizationUrlReporter: GetAuthorizationUrlReporter,
    private val authorizationReporter: TrackReporter,
    private val environmentMapper: EnvironmentDataMapper
) {

    /**
     * Blocks on the authorize request and returns its track id and host. The account's
     * modifiedTimestamp is the location id: it goes into the request and into the location, track
     * and error reports.
     */
    private fun getAuthUrlResult(
        masterAccount: MasterAccount,
        returnUrl: String,
        yandexuidCookieValue: String?
    ): AuthUrlResult {
        val uid = masterAccount.uid
        val locationId = masterAccount.modifiedTimestamp
        authorizationReporter.reportLocation(uid, locationId)
        val result = runBlockingResult {
            authorizeByXTokenRequest(
                AuthorizeByXTokenRequest.Params(
                    environmentMapper.map(uid.environment),
                    locationId,
                    masterAccount.masterToken,
                    UrlUtils.from(returnUrl),
                    yandexuidCookieValue
                )
            )
        }
        result.onSuccess { authUrlResult ->
            authorizationReporter.reportUidTrack(uid, authUrlResult.trackId, locationId)
        }
            .onFailure {
                authorizationReporter.reportUidError(it.message.toString(), uid, locationId)
            }
        result.exceptionOrNull()?.let {
            // Known failures are rethrown as is, anything else is wrapped
            if (it is InvalidTokenException || it is IOException ||
                it is PassportAccountNotFoundException || it is JSONException ||
                it is FailedResponseException
            ) {
                throw it
            }

            throw PassportRuntimeUnknownException(it)
        }
        // Reached only after a success, because any failure has already been thrown above. Only
        // trackId and host are copied into a new AuthUrlResult.
        val authUrlResult = result.getOrThrow()
        return AuthUrlResult(authUrlResult.trackId, authUrlResult.host)
    }

    /**
     * Searches the accounts from the bootstrap provider by uid, with no network call.
     */
    private fun findMasterAccount(uid: Uid): MasterAccount {
        return accountsRetriever.getAccounts().findByUid(uid)
            ?: throw PassportAccountNotFoundException(uid)
    }

    fun getPersonProfile(
        uid: Uid,
        needDisplayNameVariants: Boolean,
        needSocialProfiles: Boolean
    ): PersonProfile {
        val masterAccount = findMasterAccount(uid)
        val backendClient = clientChooser.getBackendClient(masterAccount.uid.environment)
        return backendClient.getPersonProfile(
            masterAccount.masterToken,
            needDisplayNameVariants,
            needSocialProfiles
        )
    }

    /**
     * Fills in the frontend client's default return URL and a tld chosen for the current language,
     * then delegates to buildAuthorizationUrl.
     */
    fun getAuthorizationUrl(uid: Uid): Uri {
        val frontendClient = clientChooser.getFrontendClient(uid.environment)
        val tld = frontendClient.getTld(contextUtils.language)
        val properties = AuthorizationUrlProperties.Builder()
            .setUid(uid)
            .setReturnUrl(frontendClient.getReturnUrl())
            .setTld(tld)
            .build()
        return buildAuthorizationUrl(properties)
    }

    /**
     * Unlike buildAuthorizationUrl, a null host is not allowed here: it throws
     * FailedResponseException instead of building a legacy URL. This path also sends no requested,
     * success or failure reports.
     */
    fun getAuthorizationUrlForReturn(uid: Uid, returnUrl: String): Uri {
        val masterAccount = findMasterAccount(uid)

        val authUrlResult = getAuthUrlResult(masterAccount, returnUrl, null)
        val host = authUrlResult.host
            ?: throw FailedResponseException("authUrlResult.host == null")
        return clientChooser.getFrontendClient(uid.environment)
            .buildAuthUrl(authUrlResult.trackId, masterAccount.modifiedTimestamp, host)
    }

    /**
     * Sends the requested report first and then exactly one success or failure report. A failure
     * is reported with its message and then rethrown unchanged.
     */
    fun buildAuthorizationUrl(properties: AuthorizationUrlProperties): Uri {
        getAuthorizationUrlReporter.reportRequested(
            properties.uid.value.toString(), properties.analyticsParams
        )
        try {
            val masterAccount = findMasterAccount(properties.uid)

            // The "yandexuid" analytics param, or null when it is missing, is passed on as the
            // yandexuid cookie value.
            val authUrlResult = getAuthUrlResult(
                masterAccount,
                properties.returnUrl,
                properties.analyticsParams["yandexuid"]
            )

            val frontendClient = clientChooser.getFrontendClient(properties.uid.environment)
            // A non-blank host selects the host-based URL. A null or blank host falls back to the
            // legacy URL built from the tld, and the check guarantees the !! below never sees
            // null.
            val isNewProtocolSupported = !authUrlResult.host.isNullOrBlank()
            val result = if (isNewProtocolSupported) {
                frontendClient.buildAuthUrl(
                    authUrlResult.trackId,
                    masterAccount.modifiedTimestamp,
                    authUrlResult.host!!
                )
            } else {
                frontendClient.buildLegacyAuthUrl(
                    authUrlResult.trackId,
                    masterAccount.modifiedTimestamp,
                    properties.tld
                )
            }
            getAuthorizationUrlReporter.reportSuccess(
                properties.uid.value.toString(),
                properties.analyticsParams,
                authUrlResult.trackId
            )
            return result
        } catch (e: Exception) {
            getAuthorizationUrlReporter.reportFailure(
                e.message.toString(),
                properties.uid.value.toString(),
                properties.analyticsParams
            )
            throw e
        }
    }

    /**
     * Keeps only timestamps younger than the window. Example: with 10 syncs in the last 24 hours
     * it throws without syncing; with 9, the pruned list plus now is stored and the sync runs.
     */
    fun syncAccount(uid: Uid) {
        val now = clock.now()
        val syncTimes = preferencesStorage.syncTimestamps(uid)
            .get()
            .filter { (now - it) < syncWindowMs }
        // At most 10 syncs are allowed within the sync window
        if (syncTimes.size >= 10) {
            userInfoReporter.reportUidEvent(uid)
            throw PassportSyncLimitExceededException()
        }
        // Stale entries are dropped on write, so the stored list never holds more than 10. The
        // slot is used before the account lookup, so a missing account still counts against the
        // limit.
        preferencesStorage.syncTimestamps(uid).set(syncTimes.plus(now))
        val masterAccount = findMasterAccount(uid)
        accountSynchronizer.synchronizeAccount(masterAccount.account, needToSaveToDb = true)
    }

    /**
     * Exchanges the master token for a client token and sends the update with both tokens. It then
     * resyncs the account with needToSaveToDb = true so the stored account data reflects the
     * change.
     */
    fun updatePersonProfile(uid: Uid, personProfile: PersonProfile) {
        val masterAccount = findMasterAccount(uid)
        val backendClient = clientChooser.getBackendClient(masterAccount.uid.environment)
        val clientToken = backendClient.getClientToken(masterAccount.masterToken)
        backendClient.updatePersonProfile(clientToken, masterAccount.masterToken, personProfile)
        accountSynchronizer.synchronizeAccount(masterAccount.account, needToSaveToDb = true)
    }

    companion object {
        /**
         * 24 hours, or 86,400,000 ms.
         */
        private val syncWindowMs = TimeUnit.HOURS.toMillis(24)
    }
}
