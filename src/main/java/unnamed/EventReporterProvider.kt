package unnamed

/**
 * A provider interface for [AnalyticsEventReporter].
 */
interface EventReporterProvider {
    /**
     * The reporter that implementations hand to callers for analytics events.
     */
    val eventReporter: PaymentEventReporter
}
