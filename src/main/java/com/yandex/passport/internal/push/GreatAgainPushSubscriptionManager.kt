package com.yandex.passport.internal.push

import androidx.core.app.NotificationManagerCompat
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.provider.communication.PushPlatformsHolder
import com.yandex.passport.internal.provider.communication.PushTokenSource

/**
 * Subscribes the device's accounts to the pushes of each platform the host app has integrated,
 * with the push token the host's push service gives for it. A platform without a token is skipped.
 */
internal class GreatAgainPushSubscriptionManager(
    private val subscriber: PushSubscriber,
    private val accounts: BootstrapAccountsProvider,
    private val platformsHolder: PushPlatformsHolder,
    private val tokenSource: PushTokenSource,
    private val notificationManager: NotificationManagerCompat,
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

    override suspend fun forceUpdate(uid: Uid?) {
        if (uid == null) platformsHolder.platforms.forEach { subscribeToPlatform(it) } else subscribeUid(uid)
    }

    private suspend fun subscribe(account: MasterAccount, platform: PushPlatform, token: String) {
        if (!account.masterToken.isValid) return
        subscriber.subscribe(account, platform, token, notificationManager.areNotificationsEnabled())
    }
}
