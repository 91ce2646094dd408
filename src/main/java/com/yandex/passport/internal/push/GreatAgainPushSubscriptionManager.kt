package com.yandex.passport.internal.push

import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.dao.SubscriptionDao
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.provider.communication.PushPlatformsHolder
import com.yandex.passport.internal.provider.communication.PushTokenSource
import com.yandex.passport.internal.report.reporters.PushEventReporter
import com.yandex.passport.internal.util.ClockProvider

/**
 * Subscribes the device's accounts to the pushes of each platform the host app has integrated,
 * with the push token the host's push service gives for it. A platform without a token is skipped.
 * An account that left the device, or whose subscription was dropped, has its subscription ended.
 */
internal class GreatAgainPushSubscriptionManager(
    private val properties: PassportProperties,
    private val subscriber: PushSubscriber,
    private val accounts: BootstrapAccountsProvider,
    private val accountDao: SubscriptionDao,
    private val clock: ClockProvider,
    private val availabilityDetector: PushAvailabilityDetector,
    private val reporter: PushEventReporter,
    private val databaseHelper: DatabaseHelper,
    private val flags: FlagRepository,
    private val tokenSource: PushTokenSource,
    private val notificationStateChecker: NotificationStateChecker,
    private val platformsHolder: PushPlatformsHolder,
) : PushSubscriptionManager {

    override suspend fun subscribeToPlatform(platform: PushPlatform) {
        val token = tokenSource.fetchToken(platform) ?: return
        accounts.getAccounts().masterAccounts.forEach { subscribe(it, platform, token) }
    }

    override suspend fun subscribeUid(uid: Uid) {
        val account = accounts.getAccounts().findByUid(uid) ?: return
        platformsHolder.platforms.forEach { platform ->
            tokenSource.fetchToken(platform)?.let { subscribe(account, platform, it) }
        }
    }

    /** Every account ([uid] null) subscribed again; one account subscribed again, or its subscription ended when it is gone or dropped. */
    override suspend fun forceUpdate(uid: Uid?) {
        when {
            uid == null -> platformsHolder.platforms.forEach { subscribeToPlatform(it) }
            accounts.getAccounts().findByUid(uid) != null && subscriber.isSubscribed(uid) -> subscribeUid(uid)
            else -> subscriber.sendUnsubscribe(uid)
        }
    }

    private suspend fun subscribe(account: MasterAccount, platform: PushPlatform, token: String) {
        if (!account.masterToken.isValid) return
        subscriber.subscribe(account, platform, token, availabilityDetector.areNotificationsEnabled())
    }
}
