package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.EnvironmentReporter

/** A reporter over the SDK's environment reporter (not the event reporter); no file reports through it yet. */
internal class ClientReporterC(val reporter: EnvironmentReporter)
