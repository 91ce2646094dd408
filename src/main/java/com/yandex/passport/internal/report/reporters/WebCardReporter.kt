package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportEvent
import com.yandex.passport.internal.report.StringParam

/** The web card's reports, over the event reporter and the feature flags. */
internal class WebCardReporter(
    eventReporter: EventReporter,
    features: FeatureFlags,
) : BaseReporter(eventReporter) {

    /** How the 2FA push that opened the card arrived. */
    enum class Source2Fa(val value: String) {
        NotificationPush("notification_push"),
        DataPush("data_push"),
    }

    fun reportSource2Fa(source: Source2Fa) {
        reportVarargs(WebCardEvents.Source2Fa, StringParam("source", source.value))
    }

    /** The card's steps, each as its name and its time from [startTime] (ms), and how long the card was open. */
    fun reportEvents(events: List<Pair<String, Long>>, startTime: Long, duration: Long) {
        reportVarargs(
            WebCardEvents.Steps,
            StringParam("events", events.joinToString(",") { (name, time) -> "$name:${time - startTime}" }),
            StringParam("duration", duration.toString()),
        )
    }

    private object WebCardEvents : ReportEvent(name = "web_card") {
        object Source2Fa : ReportEvent(parent = WebCardEvents, name = "source_2fa")
        object Steps : ReportEvent(parent = WebCardEvents, name = "steps")
    }
}
