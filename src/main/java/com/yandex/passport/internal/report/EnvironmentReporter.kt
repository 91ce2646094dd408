package com.yandex.passport.internal.report

import io.appmetrica.analytics.IReporterYandex

/** The SDK's own analytics reporter (the host's metrica reporter for the SDK's key), as its factory builds it. */
internal class EnvironmentReporter(val reporter: IReporterYandex)
