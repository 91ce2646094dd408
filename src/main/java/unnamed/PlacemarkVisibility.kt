/*
 * Wraps a map placemark and stores the last requested visibility, passing it to the placemark on
 * each setVisible call.
 */
package unnamed

import com.yandex.mapkit.map.PlacemarkMapObject

/**
 * Applies requested placemark visibility only while the placemark is valid.
 */
internal class PlacemarkVisibility(val placemark: PlacemarkMapObject) {

    private var visibilityRequested = false

    private fun applyVisibility() {
        // Skips the write when the placemark is invalid or already matches.
        if (placemark.isValid && placemark.isVisible != visibilityRequested) {
            placemark.isVisible = visibilityRequested
        }
    }

    fun setVisible(visible: Boolean) {
        visibilityRequested = visible
        applyVisibility()
    }
}
