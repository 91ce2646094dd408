package maps

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApplyFiltersCommand
import unnamed.FilterGroup
import unnamed.MapLayer
import unnamed.ParentedItem
import unnamed.UpdateLayerCommand
import unnamed.parseMapCommand
import unnamed.toMapLayer

/** The drive map commands as the map view's channel parses them from Dart's messages. */
@RunWith(RobolectricTestRunner::class)
class DriveCommandRulesTest {
    init { MapsApp.engine() }

    private fun parse(type: String, data: Any?) = parseMapCommand(hashMapOf("type" to type, "data" to data) as HashMap<String, Any>)

    @Test
    fun updateLayerReadsTheLayerJsonAndShowsItOnlyWhileEnabled() {
        val json = """{"layer":"car","data":{"car":{"car":{"number":"a123","model_id":"m1","image_map_url_3x":"pin"},
            "route":[{"lat":55.7,"lon":37.6},{"lat":55.8}],"show_route":true,"walking":true,"animation_time":300}}}"""
        val layer = (parse("updateLayer", hashMapOf("data" to json)) as UpdateLayerCommand).layer as MapLayer.CarLayer
        assertEquals("a123", layer.car.number)
        assertEquals("pin", layer.car.model?.carPin)
        // The route point without a longitude is dropped.
        assertEquals(1, layer.points?.size)
        assertTrue(layer.hasRoute && layer.walking)
        assertEquals(300L, layer.animationTime)
        assertNull(layer.toMapLayer(setOf("cars")))
        assertEquals(layer, layer.toMapLayer(setOf("car")))
        // A layer the map does not know, broken JSON and the user location layer give no command.
        assertNull(parse("updateLayer", hashMapOf("data" to """{"layer":"buses","data":{}}""")))
        assertNull(parse("updateLayer", hashMapOf("data" to "{\"layer\": car}")))
        assertNull(parse("updateLayer", hashMapOf("data" to """{"layer":"userLocation"}""")))
    }

    @Test
    fun commandsKeepOnlyWhatTheirKeysHold() {
        assertEquals(listOf(FilterGroup(listOf(3L, 4L)), FilterGroup(emptyList())),
            (parse("apply_filters", hashMapOf("ids" to listOf(listOf(3.9, 4), emptyList<Int>()))) as ApplyFiltersCommand).filters)
        // Camera bounds take only doubles; an integer corner drops the command.
        assertNull(parse("map/set_camera_bounds", hashMapOf("sw_lat" to 1, "sw_lon" to 2.0, "ne_lat" to 3.0, "ne_lon" to 4.0)))
        // Adding a map object needs its parent.
        assertNull(parse("map_object_add", hashMapOf("id" to "pin")))
        assertEquals("root", (parse("map_object_add", hashMapOf("id" to "pin", "parent_id" to "root")) as ParentedItem).parentId)
        assertNull(parse("map/unknown", hashMapOf<String, Any>()))
    }
}
