/*
 * Reports the badge lifecycle (listing, mapping, clearing, refreshing, resetting, and load, save
 * or generic errors), each as one BadgesEvent handed to the inherited reportEvent. No isEnabled
 * override or feature flag appears in this class.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.badges.LocalizedBadge
import com.yandex.passport.internal.report.AccountComponent
import com.yandex.passport.internal.report.BadgesEvent
import com.yandex.passport.internal.report.BadgesParam
import com.yandex.passport.internal.report.BadgeItemParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.BadgesErrorParam

internal class BadgesReporter(
    eventReporter: EventReporter
) : BaseReporter(eventReporter) {
    
    /**
     * Only badge ids are sent, in list order; e.g. badges with ids a and b yield BadgesParam([a,
     * b]).
     */
    fun reportBadges(uid: Long, badges: List<LocalizedBadge>) = reportEvent(
        BadgesEvent.BadgesListEvent,
        AccountComponent(uid.toString()),
        BadgesParam(badges.map { it.id })
    )

    fun reportBadgesEmpty() = reportEvent(BadgesEvent.BadgesEmptyEvent)

    fun reportBadgesCleared() = reportEvent(BadgesEvent.BadgesClearedEvent)

    /**
     * Each map entry becomes its own BadgeItemParam of key and value list, and the resulting list
     * is passed as a single argument, so an empty map still reports the event with an empty list.
     */
    fun reportBadgesMap(badgesMap: Map<String, List<String>>) =
        reportEvent(BadgesEvent.BadgesMapEvent, badgesMap.map { BadgeItemParam(it.key, it.value) })

    /**
     * The same throwable feeds both ThrowableParam and BadgesErrorParam, the same pairing used by
     * the load and save error methods.
     */
    fun reportBadgesError(error: Throwable) = reportEvent(BadgesEvent.BadgesErrorEvent,
        ThrowableParam(error),
        BadgesErrorParam(error)
    )
    
    fun reportBadgesRefresh() = reportEvent(BadgesEvent.BadgesRefreshEvent)

    fun reportBadgesLoadError(error: Throwable) = reportEvent(BadgesEvent.BadgesLoadErrorEvent,
        ThrowableParam(error),
        BadgesErrorParam(error))

    fun reportBadgesSaveError(error: Throwable) = reportEvent(BadgesEvent.BadgesSaveErrorEvent,
        ThrowableParam(error),
        BadgesErrorParam(error))
    
    fun reportBadgesReset() = reportEvent(BadgesEvent.BadgesResetEvent)
}
