/*
 * Polls for the actual upgrade status of subscribed accounts and hands each successful result to a
 * consumer. start stores the subscription set and the consumer, then launches a loop. Once an hour
 * the loop groups subscriptions by uid and compares each uid's stored update time with its
 * smallest requested interval; when an update is due, it requests the status and saves the new
 * time. stop cancels the loop.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.common.Clock
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.MethodRef
import com.yandex.passport.internal.methods.requester.GetStatusRequester
import com.yandex.passport.internal.provider.MethodErrorReporter
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext
import unnamed.CoroutineDispatcherProvider

/**
 * Schedules fetching statuses of accounts by [UpgradeStatusUpdateScheduler] requests. Update times are checked every hour.
 */
internal class UpgradeStatusUpdater(
    private val timeStorage: UpdateStatusTimeStorage,
    private val clock: Clock,
    private val statusRequester: GetStatusRequester,
    private val reporter: MethodErrorReporter,
) {

    /**
     * Set only by start; the loop reads it, so start must run before any check.
     */
    @Volatile
    private lateinit var consumer: suspend (Uid, PassportAccountUpgradeStatus) -> Unit
    @Volatile
    private lateinit var subscriptions: CopyOnWriteArraySet<UpgradeStatusUpdateScheduler.Subscription>
    /**
     * SupervisorJob keeps the scope usable after the loop is cancelled or fails, so a later start
     * can launch again.
     */
    private val scope = CoroutineScope(CoroutineDispatcherProvider.dispatcher() + SupervisorJob())
    @Volatile
    private var started = false

    private suspend fun checkUpdateTimes() {
        // Grouping by uid means one request per account, however many subscriptions it has.
        subscriptions.groupBy { it.uid }
            .forEach { (uid, subscriptionList) ->
                if (isUpdateDue(uid, subscriptionList)) {
                    fireUpdateForUid(uid)
                }
            }
    }

    private suspend fun fireUpdateForUid(uid: Uid) {
        val result = statusRequester.request(
            GetStatusRequester.GetStatusRequestParams(uid, UpgradeStatusRequestType.ACTUAL)
        )
        // The time is saved before the result is looked at, so a failed request also waits a full
        // interval before it is tried again.
        timeStorage.putUpdateTime(uid, clock.currentTimeMillis())
        result.fold(
            onSuccess = { consumer(uid, it) },
            onFailure = { error -> reporter.reportError(MethodRef.GetAccountUpgradeStatus, error) }
        )
    }


    private fun getUpdateInterval() = TimeUnit.HOURS.toMillis(1)

    /**
     * With intervals of 1,800,000 and 7,200,000 and a stored time of 1,000,000, the update is due
     * once the clock reaches 2,800,000. Because checks run only hourly, a shorter interval still
     * waits for the next check.
     */
    private fun isUpdateDue(
        uid: Uid,
        subscriptionsForUid: List<UpgradeStatusUpdateScheduler.Subscription>
    ): Boolean {
        // smallest update interval for UID.
        val updateInterval =
            subscriptionsForUid.minOfOrNull { subscription -> subscription.updateInterval.value }
        if (updateInterval != null) {
            val time = timeStorage.getUpdateTime(uid)
            val nextUpdateTime = time + updateInterval
            if (clock.currentTimeMillis() >= nextUpdateTime) {
                return true
            }
        }
        return false
    }

    /**
     * The first check runs at once on start, and later checks follow hourly until cancelled.
     */
    private suspend fun updateCycle() {
        while (coroutineContext.isActive) {
            checkUpdateTimes()
            delay(getUpdateInterval())
        }
    }

    fun start(
        subscriptions: CopyOnWriteArraySet<UpgradeStatusUpdateScheduler.Subscription>,
        consumer: suspend (Uid, PassportAccountUpgradeStatus) -> Unit
    ) {
        // A second start while running is ignored and keeps the first subscriptions and consumer.
        if (started) return
        started = true

        this.subscriptions = subscriptions
        this.consumer = consumer

        scope.launch { updateCycle() }
    }

    fun stop() {
        if (!started) return
        started = false
        // Cancelling the scope's children ends the update loop at its current delay or request; a later start
        // launches a new one.
        scope.coroutineContext.cancelChildren()
    }
}
