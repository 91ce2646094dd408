/*
 * Sends URL-preview analytics events: a show event at most once per message timestamp for this
 * reporter instance, and a click event each time it is called for a preview element. Both events
 * carry the preview type from UrlPreviewType.typeOf. The set of shown timestamps is the only
 * state; it is kept in memory and never cleared.
 */
package com.yandex.messaging.internal.urlpreview.reporter

import unnamed.MessengerAnalytics
import unnamed.UrlPreview
import unnamed.UrlPreviewType

class UrlPreviewReporter(
    private val analytics: MessengerAnalytics
) {
    private val shownTimestamps = mutableSetOf<Long>()

    fun reportShow(
        messageTimestamp: Long,
        previewData: UrlPreview,
        singleLink: Boolean,
        turboLink: String?
    ) {
        // A timestamp that was already reported returns early, so binding the same message again
        // sends no second show event.
        if (shownTimestamps.contains(messageTimestamp)) {
            return
        }
        analytics.reportEvent(
            "url_preview_show",
            mutableMapOf<String, Any>(
                "type" to UrlPreviewType.typeOf(previewData),
                "single_link" to singleLink
            ).apply {
                // When turboLink is null, the turbo_url key is left out instead of being put with
                // a null value, because the map holds non-null Any values.
                if (turboLink != null) {
                    put("turbo_url", turboLink)
                }
            }
        )
        // The timestamp is recorded only after reportEvent returns, so a call that throws leaves
        // the message open to be reported again.
        shownTimestamps.add(messageTimestamp)
    }

    fun reportElementClick(previewData: UrlPreview, element: Element) {
        analytics.reportEvent(
            "url_preview_element_click",
            mapOf<String, Any>(
                "type" to UrlPreviewType.typeOf(previewData),
                "element" to element.metricaName
            )
        )
    }

    enum class Element(
        val metricaName: String
    ) {
        Body("body"),
        Title("title"),
        Description("description"),
        Image("image"),
        TurboButton("turbo button"),
        OpenButton("open button"),
        OpenVideo("open video"),
    }
}
