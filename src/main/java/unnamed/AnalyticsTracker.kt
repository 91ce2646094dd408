package unnamed

/** The profile's analytics tracker as MessengerModule binds it (no caller reads a member). */
interface AnalyticsTracker
