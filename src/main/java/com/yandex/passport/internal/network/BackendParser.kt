package com.yandex.passport.internal.network

import com.yandex.passport.common.Clock
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper
import com.yandex.passport.internal.report.reporters.SessionReporter

/**
 * Reads the backend's replies for the backend clients; the clients of the build parse their own
 * replies, so nothing else is called on it.
 */
internal class BackendParser(
    private val analyticsTracker: AnalyticsTrackerWrapper,
    private val clock: Clock,
    private val sessionReporter: SessionReporter,
)
