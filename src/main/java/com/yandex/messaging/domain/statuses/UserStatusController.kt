/*
 * Gates status changes behind two lazily read feature toggles and routes them to the repository,
 * feeds mirrored server status messages into both the subscription manager and the repository, and
 * exposes a per-guid status flow. Each subscription opens a subscription-manager subscription plus
 * a repository observation, and both are torn down together when the collector stops.
 */
package com.yandex.messaging.domain.statuses

import com.yandex.messaging.core.net.entities.proto.message.UserStatusMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.CancellableCall
import unnamed.LazyProvider
import unnamed.CustomStatus
import unnamed.CustomStatusesToggle
import unnamed.UserStatusLogger
import unnamed.MessagingDispatchers
import kotlin.time.Duration
import unnamed.StatusesToggle
import unnamed.UserStatusData

class UserStatusController(
    private val subscriptionManager: UserStatusSubscriptionManager,
    private val repository: UserStatusRepository,
    private val dispatchers: MessagingDispatchers,
    private val logger: UserStatusLogger,
    private val statusesToggle: LazyProvider<StatusesToggle>,
    private val customStatusesFeatureToggle: LazyProvider<CustomStatusesToggle>
) {
    fun setUserStatus(
        statusData: UserStatusData,
        onComplete: (Boolean) -> Unit
    ): CancellableCall {
        // When statuses are disabled, an empty call is returned and onComplete is never invoked,
        // so callers must not wait on it.
        if (!statusesToggle.get().isEnabled) return CancellableCall.empty()
        // A payload carrying a custom status is refused only while the custom-status toggle is
        // off; plain availability changes still go through.
        if (!customStatusesFeatureToggle.get().isEnabled && statusData.customStatus != null) return CancellableCall.empty()

        return repository.setStatus(statusData, onComplete)
    }

    fun getCurrentStatus(): UserStatus? = repository.getCurrentStatus()

    fun handleMirroredStatus(
        guid: String,
        userStatusMessage: UserStatusMessage,
        timestamp: Long
    ) {
        if (! statusesToggle.get().isEnabled) return
        logger.log("Handle user status from mirror: $userStatusMessage")
        // The subscription manager receives the message before the repository stores it, with the
        // same guid and timestamp.
        subscriptionManager.applyUserStatus(userStatusMessage, guid, timestamp)
        repository.updateStatusFromServer(guid, userStatusMessage, timestamp)
    }

    // Resets to the default status, but only if the status being removed is the current one.
    fun removeStatus(statusForRemove: CustomStatus): CancellableCall {
        if (! customStatusesFeatureToggle.get().isEnabled) return CancellableCall.empty()

        val currentStatus = getCurrentStatus()

        // No current status, or one without a custom status, means there is nothing to remove.
        val status = currentStatus?.customStatus ?: return CancellableCall.empty()

        if (statusForRemove == status) {
            // The reset uses Default availability, zero duration and no custom status, and its
            // completion result is discarded.
            return repository.setStatus(
                statusData = UserStatusData(StatusAvailability.Default, Duration.ZERO, null),
                onComplete = this::ignoreResult
            )
        }

        return CancellableCall.empty()
    }

    private fun ignoreResult(ignore: Boolean) {}

    /**
     * The flow stays open until the collector cancels; only then does awaitClose run the cleanup.
     * Emissions use trySend, so a value may be dropped rather than suspend the observer.
     */
    fun subscribeOnUserStatus(guid: String): Flow<UserStatus?> = channelFlow<UserStatus?> {
        val subscription = subscriptionManager.subscribe(guid)
        val job = repository.observeStatus(guid).onEach {
            logger.log("emitted new status $it for guid $guid")
            trySend(it)
        }.launchIn(this)

        awaitClose { unsubscribeAndCancel(guid, subscription, job) }
    }.flowOn(dispatchers.background())


    /**
     * Clears the manager's entry for the guid, then cancels the subscription call and the
     * observing job.
     */
    private fun unsubscribeAndCancel(guid: String, subscription: CancellableCall, job: Job) {
        subscriptionManager.clearStatusFor(guid)
        subscription.cancel()
        job.cancel()
    }
}
