/*
 * Removes either a whole account or a single client token from both the legacy storage and the
 * current database. It then cancels the account's push subscription and reports the drop. Both
 * public methods clear storage first and finish with the shared private subscription step and the
 * report.
 */
package com.yandex.passport.internal.core.tokens

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.database.DatabaseStorage
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.push.PushSubscriptionScheduler

/**
 * Class that allow drop one client access token.
 *
 */
internal class ClientTokenDroppingInteractor(
    private val databaseHelper: DatabaseHelper,
    private val legacyDatabaseHelper: DatabaseStorage,
    private val eventReporter: EventReporter,
    private val pushSubscriber: PushSubscriber,
    private val pushSubscriptionScheduler: PushSubscriptionScheduler
) {
    fun dropAccount(masterAccount: MasterAccount) {
        val uid = masterAccount.uid

        // legacy database
        legacyDatabaseHelper.dropAccount(masterAccount.displayLogin)
        // database
        databaseHelper.dropAccount(uid)

        dropPushSubscription(uid)
        eventReporter.reportTokenDropped(uid)
    }

    fun dropClientToken(clientTokenValue: String, account: MasterAccount?) {
        legacyDatabaseHelper.dropClientToken(clientTokenValue)
        databaseHelper.dropClientToken(clientTokenValue)

        // With no owning account, only storage is cleared, the push step is skipped, and a null
        // uid is reported.
        val uid = account?.uid

        if (uid != null) {
            dropPushSubscription(uid)
        }

        eventReporter.reportTokenDropped(uid)
    }

    private fun dropPushSubscription(uid: Uid) {
        // Unsubscribes right away and also schedules an unsubscribe for the same uid.
        pushSubscriber.unsubscribe(uid, false)
        pushSubscriptionScheduler.scheduleUnsubscribe(uid)
    }
}
