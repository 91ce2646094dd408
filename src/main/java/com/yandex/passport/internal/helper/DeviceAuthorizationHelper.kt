/*
 * Both calls return a Result instead of throwing. getDeviceCode turns a failed credentials lookup
 * into a failed Result before any request is made, then copies the backend's answer into a
 * DeviceCode. sendAuthToTrack finds the account by uid in the bootstrap snapshot, sends its master
 * token to the track, and reports the outcome for that track and uid. The backend environment for
 * each request comes from EnvironmentDataMapper, using either the given environment or the uid's
 * own.
 */
package com.yandex.passport.internal.helper

import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.data.network.GetDeviceCodeRequest
import com.yandex.passport.data.network.SendAuthToTrackRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.DeviceCode
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.network.client.BackendClientChooser
import com.yandex.passport.internal.report.reporters.UidEventReporter

/**
 * Device sign-ins: opens one for this device (the codes the user confirms elsewhere), and signs a
 * track another device opened in with an account of this device. The client id is the host app's,
 * as it gave it.
 */
internal class DeviceAuthorizationHelper(
    private val clientChooser: BackendClientChooser,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val sendAuthToTrackRequest: SendAuthToTrackRequest,
    private val getDeviceCodeRequest: GetDeviceCodeRequest,
    private val reporter: UidEventReporter,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val analyticsHelper: AnalyticsHelper,
    private val masterCredentialsProvider: MasterCredentialsProvider,
) {

    suspend fun getDeviceCode(environment: Environment, appId: String?, isForce: Boolean): Result<DeviceCode> {
        // runCatching catches whatever the provider throws, and the early return hands it back as
        // a failed Result, so the request never runs without credentials.
        val credentials = runCatching { masterCredentialsProvider.getCredentials(environment) }
            .getOrElse { return Result.failure(it) }
        // The request's own Result is passed through. Only a success is mapped, copying the device
        // code, user code, verification URL, lifetime and polling interval.
        return getDeviceCodeRequest.execute(
            GetDeviceCodeRequest.Params(environmentDataMapper.map(environment), credentials.clientId, appId)
        ).map { DeviceCode(it.deviceCode, it.userCode, it.verificationUrl, it.expiresIn, it.interval) }
    }

    suspend fun sendAuthToTrack(uid: Uid, trackId: String, deviceId: String?, authToken: String?): Result<Unit> {
        // If the snapshot has no account with this uid, the call fails before any request, with
        // PassportAccountNotFoundException naming the uid.
        val account = accountsRetriever.getAccounts().findByUid(uid)
            ?: return Result.failure(PassportAccountNotFoundException(uid))
        // map { } drops the answer body, so a success carries Unit. onSuccess and onFailure only
        // report, and return the same Result to the caller.
        return sendAuthToTrackRequest.execute(
            SendAuthToTrackRequest.Params(environmentDataMapper.map(uid.environment), 0L, account.masterToken, trackId)
        ).map { }
            .onSuccess { reporter.reportSuccess(trackId, uid) }
            .onFailure { reporter.reportError(it.toString(), trackId, uid) }
    }
}
