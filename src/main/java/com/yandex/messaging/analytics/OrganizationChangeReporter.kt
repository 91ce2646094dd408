/*
 * Tracks the user's current organization in analytics. Construction seeds the organization user
 * property from stored preferences. Each reported change updates that property at once and posts a
 * "workplace changed" event to the main thread. The auto and user entry points differ only in
 * whether the change type or the source is fixed.
 */
package com.yandex.messaging.analytics

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.data.SdkPreferenceStore
import unnamed.MessengerAnalytics

class OrganizationChangeReporter(
    private val analytics: MessengerAnalytics,
    sdkPreferenceStore: SdkPreferenceStore
) {
    /**
     * Runs at construction, so the property holds the stored or default id before any change is
     * reported.
     */
    init {
        analytics.setUserProperty(
            "organization",
            sdkPreferenceStore.getCurrentOrganizationIdOrDefault().toString()
        )
    }

    fun reportAutoChange(currentOrganization: Long?, newOrganization: Long, type: ChangeType) =
        reportChange(currentOrganization, newOrganization, type, OrganizationChangeSource.AutoChange)

    fun reportUserChange(currentOrganization: Long?, newOrganization: Long, source: OrganizationChangeSource) =
        reportChange(currentOrganization, newOrganization, ChangeType.ByUser, source)

    private fun reportChange(
        from: Long?,
        to: Long,
        type: ChangeType,
        source: OrganizationChangeSource
    ) {
        // A null previous organization always counts as a change, while equal ids (for example 5
        // to 5) report nothing.
        if (from == null || from != to) {
            analytics.setUserProperty("organization", to.toString())
            val runnable = Runnable {
                analytics.reportEvent(
                    "workplace changed",
                    mapOf(
                        "from" to from,
                        "to" to to,
                        "change_type" to type.tag,
                        "source" to source.tag
                    )
                )
            }
            // The property is set at once, but the event is queued on the main looper, so the
            // event fires later even when this is called on the main thread.
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }

    enum class ChangeType(val tag: String) {
        Init("init"),
        ByUser("by_user"),
        ChatOpened("chat_opened"),
        AfterDeleted("after_deleted")
    }

    companion object
}
