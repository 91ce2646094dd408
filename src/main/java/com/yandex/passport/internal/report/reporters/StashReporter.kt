/*
 * Reports the size and key set of an account's stash as StashEvent entries, each tied to the
 * account through AccountComponent; isEnabled reads the stash reporting flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AccountComponent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.StashKeysParam
import com.yandex.passport.internal.report.StashSizeParam
import com.yandex.passport.internal.report.StashEvent

internal class StashReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override fun isEnabled(): Boolean = feature.isStashReportingEnabled()

    /**
     * Null inputs are replaced rather than rejected: a null uid becomes an empty string and a null
     * size is reported as 0, so a missing stash and an empty one produce the same event.
     */
    fun reportStashSize(
        uid: String?,
        stashSize: Int?,
    ) {
        reportEvent(
            StashEvent.StashSizeEvent,
            AccountComponent(uid.orEmpty()),
            StashSizeParam(stashSize ?: 0)
        )
    }

    /**
     * Here uid and keys are non-null and passed unchanged, so an empty key set is still reported.
     */
    fun reportStashKeys (
        uid: String,
        keys: Set<String>,
        ) = reportEvent(
            StashEvent.StashKeysEvent,
            AccountComponent(uid),
            StashKeysParam(keys)
        )
}
