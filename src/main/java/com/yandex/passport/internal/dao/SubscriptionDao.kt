/*
 * Contract for storing push subscriptions keyed by account uid: listing all, fetching, saving,
 * checking and deleting one per uid.
 */
package com.yandex.passport.internal.dao

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.push.PushSubscription

interface SubscriptionDao {
    fun getSubscriptions(): List<PushSubscription>
    fun getSubscription(uid: Uid): PushSubscription?
    fun saveSubscription(subscription: PushSubscription)
    fun containsSubscription(subscription: PushSubscription): Boolean
    fun deleteSubscription(uid: Uid)
}
