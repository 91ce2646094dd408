/*
 * Keeps user availability statuses in a local store and exposes them as flows that re-read the
 * store whenever the cache reports a change for that guid. For the current user, `setStatus` puts
 * an optimistic status into `statusFlow`. That value overrides the stored record until the server
 * answers, the call fails, or a newer record is saved, and each of those resets it to null.
 * Server-confirmed statuses go through `updateStatusFromServer`, which writes inside a cache
 * transaction only when the incoming timestamp is strictly newer than the stored one.
 * `observeStatus` routes the current user to the flow that includes the optimistic value, and
 * every other guid to a store-only flow.
 */
package com.yandex.messaging.domain.statuses

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.CustomStatusMessage
import com.yandex.messaging.core.net.entities.proto.message.UserStatusMessage
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeCacheChanges
import java.util.Calendar
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import unnamed.ApprovalCallback
import unnamed.Assertions
import unnamed.CancellableCall
import unnamed.Credentials
import unnamed.CustomStatusPresets
import unnamed.CustomStatusesToggle
import unnamed.LazyProvider
import unnamed.MessageCacheUpdater
import unnamed.UserStatusLogger
import unnamed.MessengerConnection
import unnamed.StatusAnalytics
import unnamed.UserStatusDao
import unnamed.StatusMapper
import unnamed.UserStatusData
import unnamed.UserStatusEntity

class UserStatusRepository(
    private val connection: MessengerConnection,
    private val logger: UserStatusLogger,
    private val cacheObserver: ChatStorageNotifier,
    private val messengerCacheStorage: CacheStorage,
    database: MessagingDatabase,
    credentials: Credentials,
    private val userStatusReporter: StatusAnalytics,
    private val customStatusesController: CustomStatusPresets,
    private val customStatusesFeatureToggle: LazyProvider<CustomStatusesToggle>
) {
    /**
     * All reads go through this DAO, but writes go through the cache updater handed to
     * `saveStatusIfNewer`, so cache observers get notified.
     */
    private val statusDao: UserStatusDao = database.stickerDao
    private val currentUserGuid = credentials.personalGuid
    /**
     * Holds the optimistic status of the current user; null means readers fall back to the stored
     * record.
     */
    private val statusFlow = MutableStateFlow<UserStatus?>(null)

    companion object {
        // A single shared instance, so every `getEmptyStatus` call returns the same object.
        private val EMPTY_STATUS: UserStatus = UserStatus()

        fun getEmptyStatus(): UserStatus {
            return EMPTY_STATUS
        }
    }

    private fun emitUserStatusFlow(
        emitBlock: () -> UserStatus?,
        observeFlow: Flow<Any?>
    ): Flow<UserStatus?> {
        // Emits once at collection time, then re-runs `emitBlock` on each emission of
        // `observeFlow`; the emitted value is only a trigger and is ignored.
        return flow {
            emit(emitBlock())
            observeFlow.collect {
                emit(emitBlock())
            }
        }.map { userStatus ->
            // Without the custom statuses feature the custom part is dropped
            // and the default availability gets a zero duration.
            if (!customStatusesFeatureToggle.get().isEnabled()) {
                // For example, Default availability with a 30-minute duration becomes duration
                // ZERO with no custom status, while any other availability keeps its duration. A
                // null status stays null. The toggle is read on each emission, so a change applies
                // from the next emission.
                userStatus?.copy(
                    duration = if (userStatus.availability == StatusAvailability.Default) {
                        Duration.ZERO
                    } else {
                        userStatus.duration
                    },
                    customStatus = null
                )
            } else {
                userStatus
            }
        }
    }

    private fun observeUserStatus(guid: String): Flow<UserStatus?> {
        return emitUserStatusFlow({ loadUserStatus(guid) }, cacheObserver.observeCacheChanges(guid))
    }

    private fun loadUserStatus(guid: String): UserStatus? {
        return statusDao.getByGuid(guid)?.let { status ->
            UserStatus.fromEntity(guid, status)
        }
    }

    private fun observeCurrentUserStatus(): Flow<UserStatus?> {
        // Merging `statusFlow` makes `setStatus` and each reset of the optimistic value trigger a
        // re-read; consecutive equal signals are dropped.
        return emitUserStatusFlow(
            ::currentStatusValue,
            merge(statusFlow, cacheObserver.observeCacheChanges(currentUserGuid))
                .distinctUntilChanged()
        )
    }

    private fun currentStatusValue(): UserStatus? {
        // The optimistic value takes precedence over the stored record while a set call is
        // pending.
        return if (statusFlow.value != null) {
            statusFlow.value
        } else {
            statusDao.getByGuid(currentUserGuid)?.let { status ->
                UserStatus.fromEntity(currentUserGuid, status)
            }
        }
    }

    private fun saveStatusIfNewer(
        guid: String,
        timestamp: Long,
        message: UserStatusMessage,
        messengerCacheStorage: MessageCacheUpdater
    ) {
        val prevStatus = statusDao.getByGuid(guid)
        // With no stored record, the -1 default lets any timestamp of 0 or more be saved. Equal
        // timestamps are rejected: a stored 1000 and an incoming 1000 go to the ignore branch.
        val prevTimestamp = prevStatus?.timestamp ?: -1L

        if (timestamp > prevTimestamp) {
            val status = UserStatusEntity(
                timestamp = timestamp,
                guid = guid,
                availability = message.availability,
                notificationMode = message.getNotificationMode(),
                duration = message.duration,
                customEmoji = message.customStatus?.getEmoji(),
                customText = message.customStatus?.getText()
            )

            messengerCacheStorage.updateUserStatus(status)
            // Clearing the optimistic value emits into the merged flow, so current-user observers
            // re-read the record just written.
            statusFlow.value = null

            logger.log("User status was saved into db: $message")
            userStatusReporter.reportStatusUpdated(status)
        } else {
            // This branch sees a null previous record only when the incoming timestamp is -1 or
            // lower, such as the fallback used when a response has no message info.
            if (!Assertions.isDisabled() && prevStatus == null) {
                Assertions.fail("We shouldn't ignore new status if current is null")
            }
            prevStatus?.let {
                userStatusReporter.reportUpdateIgnored(
                    it.timestamp,
                    it.availability,
                    timestamp,
                    message.availability
                )
            }
            logger.log("Ignored $message while trying to be saved into db")
        }
    }

    /**
     * Returns null whenever there is no stored record, even if an optimistic value is set; this
     * differs from `currentStatusValue`.
     */
    fun getCurrentStatus(): UserStatus? {
        return statusDao.getByGuid(currentUserGuid)?.let {
            if (statusFlow.value != null) statusFlow.value else UserStatus.fromEntity(
                currentUserGuid, it
            )
        }
    }

    fun setStatus(statusData: UserStatusData, onComplete: (notApproved: Boolean) -> Unit): CancellableCall {
        // Observers of the current user see this local-clock status at once. `muteNotifications`
        // is true only when the mapped notification mode equals 1.
        statusFlow.value = UserStatus(
            availability = statusData.availability,
            timestamp = Calendar.getInstance().time.time,
            muteNotifications = StatusMapper.toNotificationMode(statusData.availability) == 1,
            customStatus = statusData.customStatus
        )
        userStatusReporter.reportUpdateStarted(statusData.availability, statusData.duration)

        return connection.makeCall(object : ApprovalCallback() {
            override fun createMessage(): ClientMessage {
                val userStatusMessage = UserStatusMessage(
                    statusData.availability.value,
                    StatusMapper.toNotificationMode(statusData.availability),
                    statusData.duration.inWholeSeconds.toInt(),
                    statusData.customStatus?.let { CustomStatusMessage(it.emoji, it.text) }
                )
                return ClientMessage(userStatus = userStatusMessage)
            }

            override fun onErrorResponse(errorResponse: PostMessageResponse): Boolean {
                logger.log("error when setting a new status: ${errorResponse.details}")
                // Dropping the optimistic value makes observers fall back to the stored record,
                // and `onComplete` reports the status as not approved.
                statusFlow.value = null
                onComplete(true)
                return true
            }

            override fun onResponse(response: PostMessageResponse) {
                logger.log(
                    "new status ${statusData.availability}, " +
                            "duration ${statusData.duration.inWholeSeconds}, " +
                            "custom status: ${statusData.customStatus}")

                // Saves the confirmed status under the server's message timestamp. If that
                // timestamp is missing, -1 is used and the save is ignored unless it is newer than
                // the stored one.
                updateStatusFromServer(
                    currentUserGuid,
                    UserStatusMessage(
                        statusData.availability.value,
                        StatusMapper.toNotificationMode(statusData.availability),
                        statusData.duration.inWholeSeconds.toInt(),
                        statusData.customStatus?.let { CustomStatusMessage(it.emoji, it.text) }
                    ),
                    response.messageInfo?.timestamp ?: -1L
                )
                // Needed even after `saveStatusIfNewer`, because that method clears the optimistic
                // value only when it actually saves.
                statusFlow.value = null
                statusData.customStatus?.let { customStatusesController.pickUpPreset(it) }
                onComplete(false)
            }
        })
    }

    fun updateStatusFromServer(guid: String, userStatusMessage: UserStatusMessage, timestamp: Long) {
        // `this` is the transaction's `MessageCacheUpdater`, so the timestamp check and the write
        // run inside the same transaction.
        messengerCacheStorage.doWithTransaction {
            saveStatusIfNewer(guid, timestamp, userStatusMessage, this)
        }
    }

    fun observeStatus(guid: String): Flow<UserStatus?> {
        // Only the current user's guid gets the flow that reflects pending `setStatus` calls.
        return if (currentUserGuid == guid) {
            observeCurrentUserStatus()
        } else {
            observeUserStatus(guid)
        }
    }
}
