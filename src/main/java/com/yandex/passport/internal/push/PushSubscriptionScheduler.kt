package com.yandex.passport.internal.push

import android.content.Context
import com.yandex.passport.common.permission.PermissionManager
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.properties.PassportProperties

/**
 * Runs push subscription work in the background: each action goes to [performer], queued as
 * [EnqueueType.chooseType] says.
 */
internal class PushSubscriptionScheduler(
    private val context: Context,
    private val properties: PassportProperties,
    private val permissionManager: PermissionManager,
    private val flags: FlagRepository,
    private val performer: SubscriptionEnqueuePerformer,
) {
    fun schedule(uid: Uid) = enqueue(SubscriptionEnqueueData.UidSubscription(uid))

    /** A new push token: every account is subscribed again (the manager reads the token itself). */
    fun schedule(pushToken: String) = enqueue(SubscriptionEnqueueData.ForceUpdate(null))

    /** The accounts changed: every account is subscribed again (new ones for the first time). */
    fun scheduleUpdate() = enqueue(SubscriptionEnqueueData.ForceUpdate(null))

    /** The account left the device: its subscription ends. */
    fun scheduleRemoval(uid: Uid) = scheduleUnsubscribe(uid)

    /** The account's subscription ends unless it is still on the device and subscribed. */
    fun scheduleUnsubscribe(uid: Uid) = enqueue(SubscriptionEnqueueData.ForceUpdate(uid))

    private fun enqueue(data: SubscriptionEnqueueData) {
        performer.enqueue(EnqueueType.chooseType(flags, permissionManager), data)
    }
}
