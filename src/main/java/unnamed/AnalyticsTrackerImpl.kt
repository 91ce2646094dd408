package unnamed

/** MessengerModule's AnalyticsTracker (no caller reads a member). */
class AnalyticsTrackerImpl : AnalyticsTracker
