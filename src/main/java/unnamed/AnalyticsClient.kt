package unnamed

/**
 * The messenger's analytics sink as SingleDependencyFactory provides it (its only caller names no
 * member besides the constructor).
 */
class AnalyticsClient(val analytics: MessengerAnalytics)
