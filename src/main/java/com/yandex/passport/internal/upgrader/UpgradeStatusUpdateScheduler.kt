/*
 * Shares one status updater among account upgrade status subscribers: each change to the
 * subscription set calls the updater with the current set, or stops it once the set is empty.
 * Updater results go into one shared flow, which each subscriber's returned flow filters by uid,
 * unsubscribing when collection ends.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.api.PassportAccountUpgrader
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.entities.Uid
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

internal class UpgradeStatusUpdateScheduler(
    private val updater: UpgradeStatusUpdater
) {
    /**
     * With no replay or buffer, statuses emitted while nothing collects are dropped, and emit
     * suspends until current collectors receive the value.
     */
    private val statusEvents: MutableSharedFlow<UpdateData> = MutableSharedFlow()
    /**
     * Subscription is a data class, so an equal uid and interval pair counts as one entry here.
     */
    private val subscriptions = CopyOnWriteArraySet<Subscription>()

    // Keeps the updater running while there are subscriptions and stops it once there are none.
    @Synchronized
    private fun invalidateUpdaterStatus() {
        if (subscriptions.size > 0) {
            updater.start(subscriptions) { uid, status ->
                statusEvents.emit(UpdateData(uid, status))
            }
        } else {
            updater.stop()
        }
    }

    private fun subscribe(subscription: Subscription) {
        if (Logger.isEnabled()) {
            Logger.log(
                LogLevel.DEBUG,
                null,
                "subscribeForUpdates: subscribe for uid=${subscription.uid} thread=${Thread.currentThread().name}"
            )
        }
        // add returns false for an equal subscription already present, so the updater is only
        // called again when the set actually changes.
        if (subscriptions.add(subscription)) {
            invalidateUpdaterStatus()
        }
    }

    private fun unsubscribe(subscription: Subscription) {
        if (Logger.isEnabled()) {
            Logger.log(
                LogLevel.DEBUG,
                null,
                "subscribeForUpdates: unsubscribe for uid=${subscription.uid} thread=${Thread.currentThread().name}"
            )
        }

        if (subscriptions.remove(subscription)) {
            invalidateUpdaterStatus()
        }
    }

    suspend fun subscribeForUpdates(
        uid: Uid,
        updateInterval: PassportAccountUpgrader.UpdateInterval
    ): Flow<PassportAccountUpgradeStatus> {
        // Registration happens as soon as this is called, not when the returned flow starts being
        // collected.
        val subscription = Subscription(uid, updateInterval)
        subscribe(subscription)
        return flow {
            // onCompletion runs whether collection ends normally, with an error or by
            // cancellation.
            emitAll(
                statusEvents
                    .filter { it.uid == uid }
                    .map { it.status }
                    .onCompletion { unsubscribe(subscription) }
            )
        }
    }

    data class Subscription(
        val uid: Uid,
        val updateInterval: PassportAccountUpgrader.UpdateInterval
    )

    private data class UpdateData(val uid: Uid, val status: PassportAccountUpgradeStatus)
}
