package unnamed

/**
 * Reloads a drive map's objects: [reload] asks for the cars of the visible area again, [start] also
 * refreshes its routes (after the car layer went stale).
 */
internal class MapUpdater(private val map: DriveMapController) {
    fun reload() {
        map.requestCarsUpdate()
    }

    fun start() {
        map.requestCarsUpdate()
        map.updateRoutes()
    }
}
