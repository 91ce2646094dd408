package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.EventReporter

/** A reporter over the event reporter alone (its factory passes no feature flags); no file reports through it yet. */
internal class ClientReporterB0(eventReporter: EventReporter) : BaseReporter(eventReporter)
