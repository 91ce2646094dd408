/*
 * Plain JUnit checks, with no Robolectric runner, of the helpers the map handlers use. They cover
 * the references cache's ids, GeometryConverter's reading of lat and lon maps, request point
 * parsing, request point style choice, and the Moshi adapter and parser for drive points. Each
 * test builds its own input inline; only the point helper is shared.
 */
package maps

import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.geometry.Polyline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import ru.brarinor.flutter_yandex_mapkit.styles.models.PlacemarkStyleData
import ru.brarinor.flutter_yandex_mapkit.styles.models.RequestPointStyleData
import unnamed.ConverterHolder
import unnamed.GeometryConverter
import unnamed.ReferencesCache
import com.yandex.mobile.drive.core.network.MapkitPointJsonAdapter
import com.squareup.moshi.JsonReader
import okio.Buffer
import unnamed.GeometryParser

/** The rules the map handlers rest on: the references registry, argument parsing and style choice. */
class MapRulesTest {
    /**
     * Builds the lat and lon map shape that the converters read.
     */
    private fun point(lat: Double, lon: Double) = mapOf("lat" to lat, "lon" to lon)

    @Test
    fun referencesKeepOneIdPerObjectAndTypesApart() {
        val cache = ReferencesCache()
        val route = Any()
        // register hands out an id. Adding the same object under the same type returns that id,
        // while a new object gets a different one.
        val id = cache.register(ReferenceType.DRIVING_ROUTE, route)
        assertEquals(id, cache.addReference(ReferenceType.DRIVING_ROUTE, route))
        assertNotEquals(id, cache.register(ReferenceType.DRIVING_ROUTE, Any()))
        // Ids are kept apart by type: the same id looked up under another type finds nothing.
        assertNull(cache.get(id, ReferenceType.ROUTE_VIEW))
        cache.put("line", ReferenceType.MAP_OBJECT, route)
        assertEquals("line", cache.findReferenceId(route, ReferenceType.MAP_OBJECT))
        // remove returns the stored object, and afterwards the id resolves to null.
        assertSame(route, cache.remove(id, ReferenceType.DRIVING_ROUTE))
        assertNull(cache.get(id, ReferenceType.DRIVING_ROUTE))
    }

    @Test
    fun geometryIsReadAsTheKindTheCallerExpects() {
        val ring = mapOf("points" to listOf(point(0.0, 0.0), point(0.0, 1.0), point(1.0, 1.0)))
        // The declared type decides what is read: outerRing and innerRings give a polygon, a
        // points list gives a polyline, and a point key gives a Geometry holding that point.
        val polygon: Polygon = GeometryConverter.toGeometry(mapOf("outerRing" to ring, "innerRings" to listOf(ring)))
        assertEquals(3, polygon.outerRing.points.size)
        assertEquals(1, polygon.innerRings.size)
        val line: Polyline = GeometryConverter.toGeometry(ring)
        assertEquals(Point(1.0, 1.0), line.points.last())
        val geometry: Geometry = GeometryConverter.toGeometry(mapOf("point" to point(5.0, 6.0)))
        assertEquals(Point(5.0, 6.0), geometry.point)
    }

    @Test(expected = NullPointerException::class)
    fun aPointWithoutLongitudeIsRefused() {
        // A point map without lon is refused with an NPE rather than a default value.
        GeometryConverter.toPoint(mapOf("lat" to 1.0))
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownJamKindIsRefused() {
        // A jamType name outside the known kinds throws IllegalArgumentException.
        GeometryConverter.convertJamStyle(mapOf("colors" to listOf(mapOf("jamType" to "gridlock", "color" to 1))))
    }

    @Test
    fun requestPointsDefaultToWaypointsAndKeepTheirContext() {
        val points = ConverterHolder.parseRequestPoints(
            mapOf("requestPoints" to listOf(mapOf("point" to point(1.0, 2.0)), mapOf("point" to point(3.0, 4.0), "type" to "viapoint", "pointContext" to "c")))
        )
        // A point without a type becomes a WAYPOINT, and the lowercase viapoint maps to VIAPOINT.
        assertEquals(listOf("WAYPOINT", "VIAPOINT"), points.map { it.type.name })
        assertEquals("c", points[1].pointContext)
    }

    @Test
    fun requestPointStyleFollowsThePointsPlace() {
        val start = PlacemarkStyleData("a")
        val finish = PlacemarkStyleData("b")
        val middle = PlacemarkStyleData("c")
        val selected = PlacemarkStyleData("d")
        val data = RequestPointStyleData(start, finish, middle, selected)
        // styleFor reads index, count and selected. With count 3, index 0 takes the start style,
        // index 2 (the last) takes the finish style, and index 1 takes the middle one. Selected
        // overrides the middle style when a selected style is given.
        assertSame(start, data.styleFor(0, 3, false))
        assertSame(middle, data.styleFor(1, 3, false))
        assertSame(finish, data.styleFor(2, 3, false))
        assertSame(selected, data.styleFor(1, 3, true))
        // With only a waypoint style, a selected point falls back to that style.
        assertSame(middle, RequestPointStyleData(waypoint = middle).styleFor(1, 3, true))
    }

    /**
     * Wraps the JSON text in an okio Buffer so the adapter reads it like a network response.
     */
    private fun readPoint(json: String) = MapkitPointJsonAdapter().fromJson(JsonReader.of(Buffer().writeUtf8(json)))

    @Test
    fun drivePointsAreReadLongitudeFirstFromEveryForm() {
        // Both a space-separated string and an array give longitude first, so 37.6 55.7 becomes
        // Point(55.7, 37.6). Only the object form uses names.
        assertEquals(Point(55.7, 37.6), readPoint("\"37.6 55.7\""))
        assertEquals(Point(55.75, 37.5), readPoint("[37.5, 55.75]"))
        assertEquals(Point(55.7, 37.6), readPoint("{\"lat\": 55.7, \"lon\": 37.6}"))
        // A lone number or a non-point value reads as null instead of throwing.
        assertNull(readPoint("\"37.6\""))
        assertNull(readPoint("true"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aPolylineWithAnOddCoordinateIsRefused() {
        // Coordinates pair up as longitude and latitude, so three numbers leave one unpaired and
        // are refused.
        GeometryParser.parsePolyline("37.6 55.7 37.7")
    }

    @Test
    fun driveCarListIsReadWithItsCarsAndClusters() {
        // The Point adapter is registered so that a cluster's center string is read the same way.
        val moshi = com.squareup.moshi.Moshi.Builder().add(Point::class.java, MapkitPointJsonAdapter()).build()
        val list = moshi.adapter(com.yandex.mobile.drive.map.cars.CarList::class.java).fromJson(
            "{\"cars\": [{\"number\": \"A123\", \"location\": {\"lat\": 55.5, \"lon\": 37.5}}]," +
                " \"clusters\": [{\"id\": 1, \"count\": 3, \"center\": \"37.5 55.75\"}]}"
        )!!
        assertEquals("A123", list.cars.single().number)
        // The car's location is an object with nullable lat and lon, hence the two non-null
        // assertions.
        assertEquals(55.5, list.cars.single().location!!.lat!!, 0.0)
        assertEquals(Point(55.75, 37.5), list.clusters.single().center)
        assertEquals(3, list.clusters.single().count)
    }
}
