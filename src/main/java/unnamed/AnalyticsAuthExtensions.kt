/*
 * Reports a tech_ignoring_auth_operation analytics event whose tag parameter carries the given
 * value.
 */
package unnamed

inline fun MessengerAnalytics.logTechIgnoringAuth(tag: String) {
    this.reportEvent("tech_ignoring_auth_operation", "tag", tag)
}
