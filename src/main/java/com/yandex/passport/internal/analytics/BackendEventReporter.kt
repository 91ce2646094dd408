package com.yandex.passport.internal.analytics

/**
 * Reports the backend clients' events to the SDK's tracker.
 */
interface BackendEventReporter

class BackendEventReporterImpl(private val analyticsTracker: AnalyticsTrackerWrapper) : BackendEventReporter
