/*
 * Reports a storage name as a single StorageEvent; this class has no isEnabled override and
 * consults no feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.StorageNameParam
import com.yandex.passport.internal.report.StorageEvent

internal class StorageReporter(
    eventReporter: EventReporter
) : BaseReporter(eventReporter) {

    fun reportStorage(storageName: String) {
        reportEvent(StorageEvent.StorageReportEvent, StorageNameParam(storageName))
    }
}
