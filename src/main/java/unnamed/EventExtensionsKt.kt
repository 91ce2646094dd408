/*
 * Reports an analytics event, using the parameterless overload when params is null.
 */
package unnamed

fun MessengerAnalytics.reportEvent(event: String, params: Map<String, Any>?) {
    if (params == null) reportEvent(event) else reportEvent(event, params)
}
