/*
 * Streams map object taps over a plugin channel. Listening adds a tap listener to the map in
 * mapHolder, and cancelling removes it. Each tapped object is stored in referencesCache and
 * emitted encoded together with its new reference id.
 */
package unnamed

import com.yandex.mapkit.layers.GeoObjectTapEvent
import com.yandex.mapkit.layers.GeoObjectTapListener
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin

class GeoObjectTapHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val mapHolder: TypedHolder,
    private val referencesCache: ReferencesCache,
) : PluginChannelBase(
    binding = binding,
    channelName = "geo_object_tap_listener",
) {

    /**
     * Holds the listener added by onListenStream so that onCancelStream removes that same
     * instance.
     */
    private var tapListener: GeoObjectTapListener? = null

    override fun onListenStream(arguments: Any?) {
        val tapListener = object : GeoObjectTapListener {
            override fun onObjectTap(event: GeoObjectTapEvent) = false.also {
                emitResult {
                    event.geoObject.let {
                        referencesCache.put(
                            ReferenceType.GEO_OBJECT,
                            it,
                        ).let { referenceId ->
                            CameraModeMapper.encodeGeoObject(
                                referenceId,
                                it,
                            )
                        }
                    }
                }
            }
        }

        mapHolder.get().mapWindow.map.addTapListener(tapListener)

        this.tapListener = tapListener
    }

    override fun onCancelStream(arguments: Any?) {
        // Does nothing when no listener is registered, and clearing the field makes a repeated
        // cancel a no-op.
        tapListener?.also {
            mapHolder.get().mapWindow.map.removeTapListener(it)
            tapListener = null
        }
    }
}
