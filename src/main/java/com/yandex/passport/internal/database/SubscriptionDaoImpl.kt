/*
 * Maps push subscriptions onto DatabaseHelper's uid-only subscriptions table: a subscription is
 * just its uid, so saving one uid twice keeps a single row, and lookups compare uids only.
 */
package com.yandex.passport.internal.database

import com.yandex.passport.internal.dao.SubscriptionDao
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.push.PushSubscription

/** The push subscriptions, one per account, in [databaseHelper]'s subscriptions table. */
class SubscriptionDaoImpl(private val databaseHelper: DatabaseHelper) : SubscriptionDao {
    override fun getSubscriptions(): List<PushSubscription> = databaseHelper.getSubscribedUids().map { PushSubscription(it) }

    /**
     * Reads every subscribed uid and scans them; null when the uid is absent.
     */
    override fun getSubscription(uid: Uid): PushSubscription? = getSubscriptions().firstOrNull { it.uid == uid }

    override fun saveSubscription(subscription: PushSubscription) = databaseHelper.putSubscription(subscription.uid)

    override fun containsSubscription(subscription: PushSubscription): Boolean = getSubscription(subscription.uid) != null

    override fun deleteSubscription(uid: Uid) {
        databaseHelper.deleteSubscription(uid)
    }
}
