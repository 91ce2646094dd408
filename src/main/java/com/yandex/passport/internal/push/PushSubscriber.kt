package com.yandex.passport.internal.push

import com.yandex.passport.api.PushPlatform
import com.yandex.passport.data.network.PushSubscribeRequest
import com.yandex.passport.data.network.PushUnsubscribeRequest
import kotlinx.coroutines.runBlocking
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.dao.SubscriptionDao
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.report.reporters.PushEventReporter
import com.yandex.passport.internal.util.ClockProvider

/**
 * Subscribes accounts to the SDK's pushes on the backend and remembers which accounts it has
 * scheduled a subscription for; the subscriptions the backend took are kept in [subscriptionDao].
 */
class PushSubscriber internal constructor(
    private val subscribeRequest: PushSubscribeRequest,
    private val unsubscribeRequest: PushUnsubscribeRequest,
    private val subscriptionDao: SubscriptionDao,
    private val timeDispatcher: PushSubscriptionTimeDispatcher,
    private val clock: ClockProvider,
    private val preferenceStorage: PreferenceStorage,
    private val flags: FlagRepository,
    private val reporter: PushEventReporter,
    private val environmentDataMapper: EnvironmentDataMapper,
) {
    fun isSubscribed(uid: Uid): Boolean = preferenceStorage.getAccountPreferences(uid).isPushSubscribed

    fun setSubscribed(uid: Uid, subscribed: Boolean) {
        preferenceStorage.getAccountPreferences(uid).isPushSubscribed = subscribed
    }

    /**
     * Sends the subscription of [account] to the pushes of [platform] with the device's [pushToken].
     */
    suspend fun subscribe(account: MasterAccount, platform: PushPlatform, pushToken: String, pushesEnabledOnDevice: Boolean) =
        subscribeRequest.execute(
            PushSubscribeRequest.Params(
                environment = environmentDataMapper.map(account.uid.environment),
                locationId = account.modifiedTimestamp,
                masterToken = account.masterToken,
                pushToken = pushToken,
                pushPlatform = platform.name.lowercase(),
                sdkVersion = SDK_VERSION,
                pushesEnabledOnDevice = pushesEnabledOnDevice,
                userIdLoggedIn = true,
            )
        ).onSuccess { subscriptionDao.saveSubscription(PushSubscription(account.uid)) }

    /**
     * The account is no longer marked subscribed; with [sendRequest] its unsubscription is sent at
     * once (otherwise PushSubscriptionScheduler.scheduleUnsubscribe sends it).
     */
    fun unsubscribe(uid: Uid, sendRequest: Boolean) {
        setSubscribed(uid, false)
        if (sendRequest) runBlocking { sendUnsubscribe(uid) }
    }

    /** Ends the account's subscription to the pushes of every platform. */
    suspend fun sendUnsubscribe(uid: Uid) = unsubscribeRequest.execute(
        PushUnsubscribeRequest.Params(environmentDataMapper.map(uid.environment), uid.value.toString(), null)
    ).onSuccess { subscriptionDao.deleteSubscription(uid) }

    private companion object {
        /** The SDK version push registration records (PassportPushRegistrationUseCase). */
        const val SDK_VERSION = "7.46.7"
    }
}
