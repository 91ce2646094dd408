/*
 * Tests how recorded tracks are serialized: the LocationChunkCodec text form, the GeoJSON writer
 * from SerializerFactory, RingBufferWriter replaying into a GeoJsonWriter, and the Moshi JSON of a
 * Kepler Config. Each test runs one serializer into an okio Buffer, a list or a string and checks
 * exact or partial output.
 */
package location

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSdk
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.serialization.buffered.ringbuffer.RingBufferWriter
import ru.yandex.taxi.locationsdk.serialization.chunks.LocationChunkCodec
import com.squareup.moshi.Moshi
import ru.yandex.taxi.locationsdk.serialization.kepler.Config
import ru.yandex.taxi.locationsdk.serialization.kepler.Layer
import unnamed.GeoJsonWriter
import unnamed.SerializerFactory
import unnamed.TimedRecord

/** L12: location chunks, the GeoJSON log and the ring buffer of records. */
class TrackLoggingTest {

    /**
     * Realtime output fix; ms becomes nanoseconds for both time fields, and acc is 4.4 unless
     * given.
     */
    private fun output(lat: Double, ms: Long, acc: Float? = 4.4f) = Location.OutputLocation(
        lat, 37.0, null, acc, null, ms * 1_000_000, ms * 1_000_000,
        LocationSource.OutputSource.RealtimeOutputSource, null, null, null,
    )

    @Test
    fun chunksEncodeEachSourceAsDeltasInV2AndSkipEmptySources() {
        val encoded = LocationChunkCodec.encode(
            mapOf(
                LocationSource.OutputSource.RealtimeOutputSource to listOf(output(55.000001, 1_000), output(55.000003, 1_500, null)),
                LocationSource.OutputSource.VerifiedOutputSource to emptyList(),
            ),
            LocationChunkCodec.Version.V2,
        )
        // The first point is absolute, scaled by 10^6: 1000 ms, 55000001, 37000000, and 4 for the
        // 4.4 accuracy. The second is a delta: 500 ms later, +2 latitude (0.000002 × 10^6), 0
        // longitude and an empty field for its null accuracy. The empty verified source gets no
        // key.
        assertEquals("{realtime=[1000,55000001,37000000,4;500,2,0,],v=2}", encoded)
        // Only known version names parse; "3" gives null.
        assertNull(LocationChunkCodec.Version.fromVersionName("3"))
    }

    @Test
    fun geoJsonLogIsAFeatureCollectionEvenWithoutRecords() {
        val empty = Buffer()
        // Closing with nothing written still yields a complete, empty FeatureCollection.
        SerializerFactory.createGeoJsonWriter(empty, addDebugData = false).close()
        assertEquals("{\"type\":\"FeatureCollection\",\"features\":[]}", empty.readUtf8())

        val sink = Buffer()
        val writer = SerializerFactory.createGeoJsonWriter(sink, addDebugData = false)
        // Record time 5_000_000 matches the fix at 5 ms, which is 5_000_000 ns.
        writer.write(TimedRecord.LocationRecord(5_000_000, output(55.5, 5)))
        writer.close()
        val json = sink.readUtf8()
        assertTrue(json, json.startsWith("{\"type\":\"FeatureCollection\",\"features\":["))
        // Property keys are written with a space after the colon, unlike the collection header,
        // and the checks match that spacing.
        assertTrue(json, json.contains("\"record_type\": \"location\"") && json.contains("\"type\": \"output_realtime\""))
    }

    /**
     * Capacity 2 with a config followed by three messages: only messages 3 and 4 fit. The config,
     * although pushed out, is still replayed first.
     */
    @Test
    fun ringBufferKeepsTheNewestRecordsAndTheConfigThatLeftIt() {
        // A strategy with no sources, used only to build the config record.
        val select = Strategy.SelectSource(version = 1, sources = emptySet())
        val config = TimedRecord.ConfigRecord(1, LocationSdk.SdkConfig(select, select, false))
        val buffer = RingBufferWriter(2)
        buffer.write(config)
        (2L..4L).forEach { buffer.write(TimedRecord.MessageRecord(it, "m$it")) }

        val written = mutableListOf<TimedRecord>()
        // Collects the replayed records in the order write receives them.
        buffer.writeTo(object : GeoJsonWriter {
            override fun write(record: TimedRecord) {
                written += record
            }
        })
        // The config comes first, then the two newest messages; message 2 was overwritten.
        assertEquals(listOf(config, TimedRecord.MessageRecord(3, "m3"), TimedRecord.MessageRecord(4, "m4")), written)
    }

    @Test
    fun aKeplerConfigFiltersByTheFirstLayersDataAndShowsEveryLayer() {
        val adapter = Moshi.Builder().build().adapter(Config::class.java)
        // One layer bound to the "realtime" data id, with its latitude and longitude fields.
        val json = adapter.toJson(Config(55.7, 37.6, listOf(Layer("track", dataId = "realtime", latField = "latDegrees", lonField = "lonDegrees"))))
        // The filter takes its data id from the first layer and filters on timestamp.
        assertTrue(json, json.contains("\"filters\":[{\"dataId\":[\"realtime\"],\"name\":[\"timestamp\"]"))
        // Fields shown for the layer's data start with timestamp, then its latitude field.
        assertTrue(json, json.contains("\"fieldsToShow\":{\"realtime\":[\"timestamp\",\"latDegrees\""))
        // splitMaps marks the layer, by its name, as visible.
        assertTrue(json, json.contains("\"splitMaps\":[{\"layers\":{\"track\":true}}]"))
        // Without layers: a filter on no data, and no split maps.
        val empty = adapter.toJson(Config())
        // With no layers, both filter lists are empty and the splitMaps key is absent.
        assertTrue(empty, empty.contains("\"filters\":[{\"dataId\":[],\"name\":[]") && !empty.contains("splitMaps"))
    }
}
