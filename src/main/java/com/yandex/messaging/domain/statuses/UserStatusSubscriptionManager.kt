/*
 * Keeps a single repeating server subscription for user statuses that covers the union of guids
 * from all live Subscription handles. Creating or cancelling a handle calls syncSubscriptions, and
 * a new UserStatusCall is built only when the guid set changes. The stopUntil timestamp throttles
 * rebuilds: a rebuild within one second of the last, or during a server-requested pause, is
 * debounced through a coroutine. Responses also sync server time and schedule a handler callback
 * when the earliest tracked status expires, and that callback rebuilds the subscription.
 */
package com.yandex.messaging.domain.statuses

import android.os.Handler
import com.yandex.messaging.core.net.entities.proto.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.SubscriptionRequest
import com.yandex.messaging.core.net.entities.proto.SubscriptionResponse
import com.yandex.messaging.core.net.entities.proto.message.UserStatusMessage
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Assertions
import unnamed.CancellableCall
import unnamed.Clock
import unnamed.CoroutineDispatchers
import unnamed.JobDelegate
import unnamed.LightRequestHolder
import unnamed.UserStatusLogger
import unnamed.ProfileScopeHolder
import unnamed.RepetitiveCallFactory
import unnamed.ServerClock
import unnamed.StatusAnalytics
import unnamed.SubscriptionCallback

class UserStatusSubscriptionManager(
    private val repetitiveCallFactory: RepetitiveCallFactory,
    private val userStatusRepository: UserStatusRepository,
    private val logger: UserStatusLogger,
    private val profileScope: ProfileScopeHolder,
    private val dispatchers: CoroutineDispatchers,
    private val clock: Clock,
    private val userStatusReporter: StatusAnalytics,
    private val logicHandler: Handler,
    private val serverTimeController: ServerClock
) {

    private val subscriptions = ArrayList<Subscription>()
    private val userStatusCallRef = LightRequestHolder<UserStatusCall>()
    private var userStatusCall by userStatusCallRef
    /**
     * Wall-clock millis before which a new call must be debounced instead of started at once.
     */
    private var stopUntil = 0L
    private var resetRunnable: Runnable? = null
    /**
     * Offset from server time to the expiry of the tracked status, as recorded when its reset was
     * scheduled. INFINITE means none is tracked.
     */
    private var currentStatusTimeout = Duration.INFINITE
    private var currentStatusGuid = ""


    /**
     * The duration is in seconds, and stopUntil only moves later. For example, retryAfter 30
     * pushes it to at least now + 30000 ms.
     */
    private fun muteSubscriptions(duration: Long) {
        logger.log("stop subscriptions for next $duration seconds")
        stopUntil = Math.max(stopUntil, clock.now() + TimeUnit.SECONDS.toMillis(duration))
        rescheduleCall()
    }

    private fun getSubscribedGuids(): Set<String> {
        return subscriptions.map { it.guid }.toSet()
    }

    /**
     * If now is 10000 and stopUntil is 10400, the new call waits max(400, 1000) = 1000 ms. If now
     * has passed stopUntil, the call starts immediately. Either way stopUntil becomes at least now
     * + 1000, so a second rebuild inside a second is debounced.
     */
    private fun rescheduleCall() {
        userStatusCall = clock.now().let { now ->
            if (now < stopUntil) UserStatusCall(getSubscribedGuids(), max(stopUntil - clock.now(), 1000))
            else UserStatusCall(getSubscribedGuids())
        }
        stopUntil = max(stopUntil, clock.now() + 1000)
    }

    private fun resetCurrentStatus() {
        // With no subscribers left the call is dropped. Otherwise it is rebuilt so the server
        // sends fresh statuses once one expires.
        if (getSubscribedGuids().isEmpty()) userStatusCall = null else rescheduleCall()
        currentStatusTimeout = Duration.INFINITE
        currentStatusGuid = ""
    }

    private fun syncSubscriptions() {
        dispatchers.checkCurrent()
        if (getSubscribedGuids().isEmpty()) {
            logger.log("stop status subscription, no subscribed guids")
            userStatusCall = null
            return
        }
        // Guid sets are compared, so duplicate subscriptions to one guid count once, and
        // cancelling one of them leaves the call untouched.
        val guids = userStatusCall?.getSubscribedGuids() ?: emptySet()
        if (guids != getSubscribedGuids()) {
            logger.log("updated subscribed guids $guids => ${getSubscribedGuids()}")
            rescheduleCall()
        }
    }

    /**
     * Cancels only the pending expiry reset for that guid. The subscription call is left as it is.
     */
    fun clearStatusFor(guid: String) {
        if (currentStatusGuid == guid) {
            resetRunnable?.let { logicHandler.removeCallbacks(it) }
            resetRunnable = null
            currentStatusTimeout = Duration.INFINITE
            currentStatusGuid = ""
        }
    }

    fun applyUserStatus(
        status: UserStatusMessage,
        guid: String,
        timeStampMicros: Long
    ) {
        // The timestamp arrives in microseconds and the duration in seconds, and both are brought
        // to milliseconds. For example, 1_000_000_000 µs gives 1_000_000 ms and 60 s gives 60_000
        // ms. With a server time of 1_030_000, the offset is 30_000 ms.
        val timeStamp = timeStampMicros.toDuration(DurationUnit.MICROSECONDS).inWholeMilliseconds
        val statusMillisTimeout = status.duration.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        val now = serverTimeController.getCurrentServerTime()
        val offset = (timeStamp + statusMillisTimeout) - now
        val offsetTimeout = offset.toDuration(DurationUnit.MILLISECONDS)
        // A reset is scheduled only for a status that has not expired, has a nonzero duration,
        // belongs to a different guid, and expires sooner than the tracked one. Only one reset is
        // ever pending.
        if (now < timeStamp + statusMillisTimeout &&
            offsetTimeout < currentStatusTimeout &&
            status.duration != 0 && guid != currentStatusGuid
        ) {
            resetRunnable?.let { logicHandler.removeCallbacks(it) }
            resetRunnable = null
            val new = Runnable { resetCurrentStatus() }
            currentStatusGuid = guid
            currentStatusTimeout = offsetTimeout
            logicHandler.postDelayed(
                new, offsetTimeout.inWholeMilliseconds
            )
            resetRunnable = new
        }
    }

    fun subscribe(guid: String): CancellableCall {
        dispatchers.checkCurrent()
        // Crossing 45 subscriptions is reported. At 50, the oldest subscription is cancelled to
        // make room, after an assertion failure when assertions are enabled.
        if (subscriptions.size >= 45) userStatusReporter.reportSubscriptionLimit(subscriptions.size)
        if (subscriptions.size >= 50) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("the number of status subscriptions should not exceed 50")
            }
            subscriptions.first().cancel()
        }
        logger.log("subscribe on $guid")
        return Subscription(guid)
    }

    /**
     * A nonzero delay postpones creating the repeating call. The debounce coroutine bumps
     * stopUntil again when it fires, so a rebuild right after it is throttled too.
     */
    inner class UserStatusCall(
        private val subscribedGuids: Set<String>,
        private val delay: Long = 0
    ) : CancellableCall {
        /**
         * Computed once because every built request reuses the same guid array.
         */
        private val guidArray = subscribedGuids.toTypedArray()
        private val cancellableRef = LightRequestHolder<CancellableCall>()
        private var cancellable by cancellableRef

        private val debounceJobRef = JobDelegate<Job>()
        private var debounceJob by debounceJobRef

        init {
            if (delay == 0L) cancellable = createCancellable()
            else {
                logger.log("debounce started. Query with guids $subscribedGuids debounced by $delay mills")
                debounceJob = profileScope.launch {
                    delay(delay)
                    logger.log("debounce ended")
                    cancellable = createCancellable()
                    stopUntil = max(stopUntil, clock.now() + 1000)
                }
            }
        }

        fun getSubscribedGuids(): Set<String> {
            return subscribedGuids
        }

        private fun createCancellable(): CancellableCall {
            // The repeating call is created with a 55-second period, while each request asks for a
            // 60-second TTL.
            return repetitiveCallFactory.createRepetitiveCall(
                55, TimeUnit.SECONDS,
                object : SubscriptionCallback() {
                    override fun onResponse(response: SubscriptionResponse) {
                        // Server time is synced before statuses are applied, so the expiry offsets
                        // in applyUserStatus use the fresh server time.
                        response.currentTime?.let {
                            serverTimeController.syncWithServerTime(
                                it.toDuration(DurationUnit.MICROSECONDS).inWholeMilliseconds
                            )
                        }
                        response.lastMessages?.forEach {
                            it.clientMessage.userStatus?.let { messageStatus ->
                                val guid = it.serverMessageInfo.from.userId
                                applyUserStatus(
                                    messageStatus,
                                    guid,
                                    it.serverMessageInfo.timestamp
                                )
                                logger.log("subscription response, update status: $messageStatus")
                                userStatusRepository.updateStatusFromServer(
                                    guid,
                                    messageStatus,
                                    it.serverMessageInfo.timestamp
                                )
                            }
                        }
                    }

                    override fun onErrorResponse(response: SubscriptionResponse): Int {
                        // A response with error info pauses subscriptions for retryAfter seconds
                        // and returns 2. Other errors fall through to the base class.
                        response.errorInfo?.let {
                            muteSubscriptions(it.retryAfter)
                            return 2
                        }
                        return super.onErrorResponse(response)
                    }

                    override fun buildRequest(originService: Int, attemptNo: Int): SubscriptionRequest {
                        logger.log("build request with guids $subscribedGuids, attemptNo = $attemptNo")
                        return SubscriptionRequest().apply {
                            ttlMcs = TimeUnit.SECONDS.toMicros(60L)
                            toGuids = guidArray
                            messageBodyTypes = arrayOf(26)
                            // The first flag is true for every attempt after the first.
                            commonFields = CommonRequestFields(attemptNo > 0, originService)
                        }
                    }
                })
        }

        /**
         * Clears both the active repeating call and any pending debounce job, so whichever stage
         * the call reached is released.
         */
        override fun cancel() {
            logger.log("cancelled UserStatusCall with guids $subscribedGuids")
            cancellable = null
            debounceJob = null
        }
    }

    /**
     * Constructing a handle registers it and syncs the shared call. Cancelling it unregisters it
     * and syncs again.
     */
    private inner class Subscription(val guid: String) : CancellableCall {
        init {
            subscriptions.add(this)
            syncSubscriptions()
        }

        override fun cancel() {
            subscriptions.remove(this)
            syncSubscriptions()
        }
    }

    companion object
}
