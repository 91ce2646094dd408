/*
 * Merges freshly loaded notifications into a cache of already-seen entries, dropping aged-out
 * entries and capping the cache size, then reports how many were removed and why. apply dedupes
 * the loaded list by id, filters the current cache by age, and treats only loaded notifications
 * whose id is not cached as new. It stamps these with currentTime, puts them ahead of the
 * surviving entries, and truncates the result. Trim counts come from list size differences.
 */
package com.yandex.mob.domain

import com.yandex.mob.model.MobNotification
import com.yandex.mob.reporting.MobNotificationsTrimReason
import unnamed.AvailabilityCheckSource
import unnamed.NotificationCacheEntry

internal class NotificationsApplier {

    suspend fun apply(
        configurationProvider: AvailabilityCheckSource,
        currentTime: Long,
        currentNotifications: List<NotificationCacheEntry>,
        loadedNotifications: List<MobNotification>,
    ): AppliedNotifications {
        // One notification per id; a later loaded notification replaces an earlier one with the same id
        val recentNotifications = loadedNotifications.associateBy { it.id }.entries.map { it.value }

        // An entry stays only while currentTime minus its timestamp is at most getAttemptCount();
        // with time 100, stamp 40 and a value of 50, the age of 60 makes it expire.
        val notExpired = currentNotifications.filterNot { notification ->
            notificationTtlExpired(
                configurationProvider,
                currentTime,
                notification,
            )
        }

        // Checked against the whole current cache, expired entries included, so an id whose entry
        // just expired is still not handled again.
        val newNotifications = recentNotifications filterAlreadyVisible currentNotifications
        // New entries go first, so the cap below cuts the older cached entries at the tail.
        val newNotificationsCache = toCacheEntries(currentTime, newNotifications) + notExpired
        // take returns the whole list when the cap exceeds its size and throws if the cap is
        // negative.
        val limitedNotificationsCache = newNotificationsCache.take(configurationProvider.getIntervalSeconds())

        val (trimReasons, removedCount) = run {
            val notExpiredRemovedCount = currentNotifications.size - notExpired.size
            // With 3 new entries, 4 surviving and a cap of 5, this gives 7 - 5 = 2.
            val removedAsLimitCount = newNotificationsCache.size - limitedNotificationsCache.size
            when {
                // When both trims happen, both reasons are reported and their counts are summed.
                notExpiredRemovedCount > 0 && removedAsLimitCount > 0 -> {
                    listOf(
                        MobNotificationsTrimReason.ExpirationInterval,
                        MobNotificationsTrimReason.CountLimit,
                    ) to notExpiredRemovedCount + removedAsLimitCount
                }
                notExpiredRemovedCount > 0 -> {
                    listOf(MobNotificationsTrimReason.ExpirationInterval) to notExpiredRemovedCount
                }
                removedAsLimitCount > 0 -> {
                    listOf(MobNotificationsTrimReason.CountLimit) to removedAsLimitCount
                }
                else -> emptyList<MobNotificationsTrimReason>() to 0
            }
        }

        return AppliedNotifications(
            removedCount = removedCount,
            reasons = trimReasons,
            newNotificationsCache = limitedNotificationsCache,
            notificationsToHandle = newNotifications,
        )
    }

    private suspend fun notificationTtlExpired(
        configurationProvider: AvailabilityCheckSource,
        currentTime: Long,
        notificationCacheEntry: NotificationCacheEntry,
    ): Boolean {
        val timeAfterEvent = currentTime - notificationCacheEntry.timestampSec
        return timeAfterEvent > configurationProvider.getAttemptCount()
    }

    /**
     * Each loaded notification scans the whole cache, so the cost grows with the product of both
     * sizes.
     */
    private infix fun List<MobNotification>.filterAlreadyVisible(cachedNotifications: List<NotificationCacheEntry>) =
        filter { recent ->
            cachedNotifications.none { it.notificationId == recent.id }
        }

    private fun toCacheEntries(currentTime: Long, newNotifications: List<MobNotification>) =
        newNotifications.map { recentNotification -> NotificationCacheEntry(recentNotification.id, currentTime) }

    /**
     * removedCount and reasons describe the trim, newNotificationsCache is the cache to keep, and
     * notificationsToHandle holds the deduped new notifications.
     */
    data class AppliedNotifications(
        val removedCount: Int,
        val reasons: List<MobNotificationsTrimReason>,
        val newNotificationsCache: List<NotificationCacheEntry>,
        val notificationsToHandle: List<MobNotification>,
    )
}
