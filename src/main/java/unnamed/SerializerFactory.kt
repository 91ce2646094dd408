/*
 * Builds serialization objects: GeoJSON writers over an okio Sink, or over an OutputStream wrapped
 * as a Sink; a composite listener over several loggers; and a ring-buffer writer of the given
 * size, adapted with a time provider.
 */
package unnamed

import java.io.OutputStream
import okio.Sink
import okio.sink

import ru.yandex.taxi.locationsdk.core.api.SdkEventListener
import ru.yandex.taxi.locationsdk.serialization.buffered.ringbuffer.RingBufferWriter
import ru.yandex.taxi.locationsdk.serialization.geojson.GeoJsonLogWriter

internal object SerializerFactory {

  fun createGeoJsonWriter(sink: Sink, addDebugData: Boolean): GeoJsonWriter =
      GeoJsonLogWriter(sink, addDebugData)

  fun createGeoJsonWriterFromStream(
      stream: OutputStream,
      addDebugData: Boolean,
  ): GeoJsonWriter = createGeoJsonWriter(stream.sink(), addDebugData)

  fun createCompositeLogger(loggers: List<SdkEventListener>): SdkEventListener =
      CompositeLocationLogger(loggers)

  fun createBufferedWriter(bufferSize: Int, timeProvider: LocationSdkTimeProvider): LocationEventOutput =
      LocationSdkAdapter(RingBufferWriter(bufferSize), timeProvider)
}
