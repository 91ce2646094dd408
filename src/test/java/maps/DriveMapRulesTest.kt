/*
 * Tests the rules behind the drive map's pins: CarFilters matching, MapRequest area and sameness,
 * cluster marker visibility under filters, and that building a cluster bubble image leaves the app
 * locale unchanged. The cluster test runs on a real map from the core plugin's registry.
 */
package maps

import com.yandex.mapkit.geometry.Point
import com.yandex.mobile.drive.map.cars.Car
import com.yandex.mobile.drive.map.cars.CarList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CarFilters
import unnamed.FilterGroup
import unnamed.MapRequest
import unnamed.MapSize
import unnamed.MapMobileCorePlugin

/** The rules the drive map's pins rest on: filters, request areas, cluster visibility. */
@RunWith(RobolectricTestRunner::class)
class DriveMapRulesTest {

    /**
     * A car with only filterableAttributes set.
     */
    private fun car(vararg attributes: Long) = Car().apply { filterableAttributes = attributes.toList() }

    @Test
    fun carFiltersNeedOneIdOfEveryGroup() {
        val groups = listOf(FilterGroup(listOf(1, 2)), FilterGroup(listOf(7)))
        // 2 comes from the first group and 7 from the second.
        assertTrue(CarFilters.matches(car(2, 7), groups))
        // 1 and 2 both come from the first group; nothing is in the second, so there is no match.
        assertFalse(CarFilters.matches(car(1, 2), groups))
        // An empty group is met by any car, even one with no attributes.
        assertTrue(CarFilters.matches(car(), listOf(FilterGroup(emptyList()))))
        // A null car matches nothing, even with no groups.
        assertFalse(CarFilters.matches(null, emptyList()))
    }

    @Test
    fun requestAreaAndSameness() {
        // A 1°×1° box spanning latitudes 55–56 and longitudes 37–38.
        val request = MapRequest(Point(56.0, 37.0), Point(56.0, 38.0), Point(55.0, 38.0), Point(55.0, 37.0), 12f, emptyList())
        assertTrue(request.contains(Point(55.5, 37.5)))
        assertFalse(request.contains(Point(57.0, 37.5)))
        assertFalse(request.contains(null))
        val moved = MapRequest(Point(0.0, 0.0), Point(0.0, 1.0), Point(-1.0, 1.0), Point(-1.0, 0.0), 12f, emptyList())
        // The same size and zoom at another place counts as the same, so position is not compared
        // here. Differing filters make it not the same.
        assertTrue(request.isSame(moved))
        assertFalse(request.isSame(MapRequest(Point(0.0, 0.0), Point(0.0, 1.0), Point(-1.0, 1.0), Point(-1.0, 0.0), 12f, listOf(FilterGroup(listOf(3))))))
    }

    @Test
    fun clusterHiddenOnlyWhenFilteredEmpty() {
        val plugin = MapsApp.engine().plugins.get(MapMobileCorePlugin::class.java) as MapMobileCorePlugin
        val (id, map) = plugin.registry!!.addMap(MapSize(200, 200), "rules", false, true)
        val layer = unnamed.MapLayerController(map.mainCollection.addCollection())
        val marker = unnamed.ClusterMarkerController(map.context, map, layer, layer)
        // A cluster whose count is 0.
        val empty = CarList.Cluster().apply { this.id = 1; count = 0; center = Point(55.0, 37.0) }
        // A first cluster is a change; the same cluster again is none.
        assertTrue(marker.setCluster(empty, emptyList()))
        // The same empty filters again report no change.
        assertFalse(marker.applyFilters(emptyList()))
        // Filtering hides a cluster with no cars: a change, and its marker stays off.
        assertTrue(marker.applyFilters(listOf(FilterGroup(listOf(5)))))
        // The hidden cluster adds nothing to the count.
        assertEquals(0, marker.getClusterCount())
        plugin.registry!!.removeMap(id)
    }

    @Test
    fun clusterBubbleKeepsTheAppLocale() {
        val app = RuntimeEnvironment.getApplication()
        val locale = app.resources.configuration.locales[0]
        // Only creating the image matters; the result is discarded.
        unnamed.LargeClusterImageProvider(app, "Cars", null, 3).image
        // Building the image must leave the app's first locale as it was.
        assertEquals(locale, app.resources.configuration.locales[0])
    }
}
