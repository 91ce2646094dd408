/*
 * Route with the private name settings and the single path segment "/".
 */
package unnamed

class SettingsRoute : Route {
    private val name: String = "settings"

    private val pathSegments: List<String> = listOf("/")
}
